/*
 * Exercises the signed-in app against the SoapServer seed data: MainActivity's two tabs, home
 * tiles, banner and prompts, project switching, ActWeb pages with their "android" JavaScript
 * bridge, the my tab, push taps and the crash handler. Most tests sign in through JobTest.signIn,
 * then start screens with Robolectric and follow started intents with next. PostShadow replaces
 * WebView.postUrl, so the form that ActWeb and ActWeb_About post can be read back from its static
 * fields. The call helper runs bridge methods off the main thread, as a WebView would.
 */
package com.syviren.store;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syviren.store.activity.ActChangePwd;
import com.syviren.store.activity.ActWeb;
import com.syviren.store.activity.ActWeb_About;
import com.syviren.store.activity.ClauseActivity;
import com.syviren.store.activity.PushWebActivity;
import com.syviren.store.activity.SettingActivity;
import com.syviren.store.activity.SwitchProjectActivity;
import com.syviren.store.activity.invoice.InvoiceListActivity;
import com.syviren.store.activity.opened.EndDateActivity;
import com.syviren.store.activity.opened.OpenRenewalActivity;
import com.syviren.store.common.task.CrashHandler;
import com.syviren.store.entity.ModuleInfo;
import com.syviren.store.util.FileUtil;
import com.syviren.store.widget.qianming.QianmingActivity;
import com.syviren.store.zxing.camera.MipcaActivityCapture;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9–13, 15, 18–22: main screen, home, switch project, module pages, my tab, pushes. */
@Config(shadows = MainScreenTest.PostShadow.class)
public class MainScreenTest extends JobTest {

    /** Keeps what a WebView posts (Robolectric's WebView records loads only). */
    @Implements(WebView.class)
    public static class PostShadow extends ShadowWebView {
        /**
         * Static, so a test can read the last post after the activity that made it; each post
         * overwrites both fields.
         */
        static String url;
        static String data;

        @Implementation
        protected void postUrl(String u, byte[] d) {
            url = u;
            // The posted body is form text, decoded as UTF-8 so tests can match its fields.
            data = new String(d, StandardCharsets.UTF_8);
        }
    }

    /**
     * Kept so that a test can pause and resume the same MainActivity after another screen changes
     * the stored project.
     */
    private static ActivityController<MainActivity> mainController;

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static MainActivity main(String mobile) throws Exception {
        signIn(mobile);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        return mainController.get();
    }

    private static Fragment tab(MainActivity main, int i) {
        // Index 0 is the home tab and index 1 the my tab. Home starts shown, and onMyClick swaps
        // which of the two is hidden.
        return main.getSupportFragmentManager().getFragments().get(i);
    }

    private static String tabText(MainActivity main, int i, int id) {
        return ((TextView) tab(main, i).getView().findViewById(id)).getText().toString();
    }

    private static void clickTab(MainActivity main, int i, int id) {
        tab(main, i).getView().findViewById(id).performClick();
    }

    private static String nextClass(Activity a) throws Exception {
        return next(a).getComponent().getClassName();
    }

    /** What the stand-in server answers for a page address (posting form, when given). */
    private static String page(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws from getInputStream on error codes, so pages of 400 and above
        // are read from the error stream.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Object bridge(ActWeb web) {
        return shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("android");
    }

    /** Calls the page's bridge the way a WebView does: on its own thread, not the UI thread. */
    private static void call(Object bridge, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(name, types);
        m.setAccessible(true);
        // A one-element array lets the thread's lambda hand back what it caught. The failure then
        // surfaces on the test thread, with the invocation exception as its cause.
        Throwable[] thrown = new Throwable[1];
        Thread javaBridge = new Thread(() -> {
            try {
                m.invoke(bridge, (Object[]) args);
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        javaBridge.start();
        // Joining before the check means the bridge method has returned; any work it posted to the
        // main looper is still queued for waitFor.
        javaBridge.join();
        if (thrown[0] != null) {
            throw new AssertionError("bridge call " + name + " failed", thrown[0]);
        }
    }

    private static String loaded(Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
    }

    private static List<String> tiles(MainActivity main) throws Exception {
        // Reads the home fragment's private module list, giving tile names in the order the
        // fragment holds them.
        Field f = tab(main, 0).getClass().getDeclaredField("list");
        f.setAccessible(true);
        List<String> names = new ArrayList<>();
        for (Object m : (List<?>) f.get(tab(main, 0))) {
            names.add(((ModuleInfo) m).getName());
        }
        return names;
    }

    /**
     * The renewal and trial prompts are only waited for after this round trip from the my tab back
     * to home.
     */
    private static void switchTabs(MainActivity main) {
        main.findViewById(R.id.tv_my).performClick();
        idle();
        main.findViewById(R.id.tv_home).performClick();
    }

    private static java.util.Set<String> pushTags() {
        // Returns null until a tag set has been stored under "tags".
        return app().getSharedPreferences("jpush", 0).getStringSet("tags", null);
    }

    @Test
    public void mainHostsTabsSetsPushTagAndGoesOnline() throws Exception {
        MainActivity main = main(MOBILE);
        // Setting up MainActivity marks the app online by setting App.isLine to 1000.
        assertEquals(1000, App.isLine);
        // The push tag joins the domain and the current project id: "anju" and P101 give
        // "anju_P101".
        waitFor(() -> Collections.singleton("anju_P101").equals(pushTags()));
        assertFalse(tab(main, 0).isHidden());
        assertTrue(tab(main, 1).isHidden());
        main.onMyClick();
        idle();
        assertTrue(tab(main, 0).isHidden());
        assertFalse(tab(main, 1).isHidden());
    }

    @Test
    public void homeShowsUserTilesBannerPromptAndRenewal() throws Exception {
        MainActivity main = main(MOBILE);
        assertEquals("李娜", tabText(main, 0, R.id.tv_name));
        assertEquals("部门：财务部", tabText(main, 0, R.id.tv_bm));
        assertEquals("阳光花园", tabText(main, 0, R.id.tv_title));
        // With only one project, the title is disabled so it cannot open the project switch.
        waitFor(() -> !tab(main, 0).getView().findViewById(R.id.tv_title).isEnabled()); // one project
        RecyclerView rv = tab(main, 0).getView().findViewById(R.id.fragment_rv);
        waitFor(() -> rv.getAdapter() != null);
        // RecyclerView creates its item views only in layout, so the test measures and lays it out
        // at 480×800 itself. This yields the three tiles of this account.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        assertEquals(3, rv.getChildCount());
        rv.getChildAt(1).performClick();
        Intent page = next(main);
        assertEquals(ActWeb.class.getName(), page.getComponent().getClassName());
        assertEquals("bumenList.html?stat=zican&", page.getStringExtra("param"));

        ViewGroup banner = tab(main, 0).getView().findViewById(R.id.fragment_banner);
        waitFor(() -> banner.getChildCount() == 2 && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        // Clicking the second banner image starts nothing. That is why the next intent comes from
        // the first image.
        banner.getChildAt(1).performClick(); // no click address
        banner.getChildAt(0).performClick();
        page = next(main);
        assertEquals(ClauseActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(SystemConst.DEFAULT_SERVER + "qmobile/notice.aspx?id=3", page.getStringExtra("url"));
        assertEquals("阳光花园盘点公告", page.getStringExtra("title"));

        switchTabs(main);
        waitFor(() -> tab(main, 0).getView().findViewById(R.id.ll_prompt).getVisibility() == View.VISIBLE);
        assertEquals("您的服务还剩20天到期，请及时续费", tabText(main, 0, R.id.tv_prompt));
        clickTab(main, 0, R.id.tv_pay);
        assertEquals(OpenRenewalActivity.class.getName(), nextClass(main));
    }

    @Test
    public void homeResumesWithoutProject() throws Exception {
        signIn(MOBILE);
        // Only created here, so the project can be removed before start and resume. Home then
        // resumes with no project and shows "主页" as its title.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        SystemEnv.RemovePrj();
        MainActivity main = controller.start().resume().visible().get();
        assertEquals("主页", tabText(main, 0, R.id.tv_title));
    }

    @Test
    public void tilesFollowModuleCodesInCodeOrder() throws Exception {
        assertEquals(Arrays.asList("我的资产", "盘点审核", "保管人变更", "资产详情", "监管查询", "部门审批", "领导审批",
                "部门资产", "资产报废"), tiles(main("13800000000")));
    }

    @Test
    public void trialAccountGetsTrialPromptWithoutPayAndOpenedAccountTheOpenedPrompt() throws Exception {
        // A trial domain gets four tiles only, and its prompt hides the pay button.
        signIn("13700000000", "inhe8pandian");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Arrays.asList("我的资产", "盘点审核", "资产详情", "部门资产"), tiles(main));
        switchTabs(main);
        waitFor(() -> tab(main, 0).getView().findViewById(R.id.ll_prompt).getVisibility() == View.VISIBLE);
        assertEquals("您正在试用，试用期还剩10天", tabText(main, 0, R.id.tv_prompt));
        assertEquals(View.GONE, tab(main, 0).getView().findViewById(R.id.tv_pay).getVisibility());

        // A second sign-in in the same test; cleanStore does not run between the two accounts.
        signIn("13900000001", "hengtai"); // a domain opened from a trial (FromTryout 1)
        MainActivity opened = Robolectric.buildActivity(MainActivity.class).setup().get();
        switchTabs(opened);
        waitFor(() -> tab(opened, 0).getView().findViewById(R.id.ll_prompt).getVisibility() == View.VISIBLE);
        assertEquals("您的服务已正式开通，有效期还剩300天", tabText(opened, 0, R.id.tv_prompt));
        assertEquals(View.VISIBLE, tab(opened, 0).getView().findViewById(R.id.tv_pay).getVisibility());
    }

    @Test
    public void switchProjectMarksCurrentAndStoresAnother() throws Exception {
        MainActivity main = main("13800000000");
        waitFor(() -> tab(main, 0).getView().findViewById(R.id.tv_title).isEnabled());
        clickTab(main, 0, R.id.tv_title);
        Intent intent = next(main);
        assertEquals(SwitchProjectActivity.class.getName(), intent.getComponent().getClassName());
        SwitchProjectActivity sw = start(SwitchProjectActivity.class, intent);
        ListView list = sw.findViewById(R.id.mListView);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_current).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_current).getVisibility());
        // Tapping the current project only toasts and keeps the screen open.
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitForToast("已是当前楼盘");
        assertFalse(sw.isFinishing());
        list.performItemClick(list.getChildAt(1), 1, 1);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("P102", SystemEnv.getPrj().getProjectid());
        // Choosing another project stores it, ends with result code 1 and closes the list.
        assertEquals(1, shadowOf(sw).getResultCode());
        assertTrue(sw.isFinishing());
        // Pausing and resuming the kept MainActivity is what makes home show the newly stored
        // project's name.
        mainController.pause().resume();
        assertEquals("翠湖苑", tabText(main, 0, R.id.tv_title));
    }

    @Test
    public void switchProjectNoticeForNoProjectsOrAFailedRequestCloses() throws Exception {
        // Signs in without choosing a project. The first pass uses the seed data, which gives this
        // account no projects. The second pass makes every call return an error body. Both show a
        // notice whose positive button closes the screen.
        next(logIn("13900000000", PASSWORD, "hengtai"));
        for (String reply : new String[]{null, "{\"Error\":{\"ErrorCode\":-1,\"ErrorMessage\":\"读取失败\"}}"}) {
            if (reply != null) {
                replyToEveryCall(reply);
            }
            SwitchProjectActivity sw = start(SwitchProjectActivity.class);
            press(dialog(), DialogInterface.BUTTON_POSITIVE);
            assertTrue(sw.isFinishing());
        }
    }

    @Test
    public void moduleWebPagePostsSignedFormAndBridgeClosesAndRetokens() throws Exception {
        signIn(MOBILE);
        String token = SystemEnv.getUser().getToken();
        ActWeb web = start(ActWeb.class, new Intent().putExtra("param", "wodezichan.html?").putExtra("assets", "dpd"));
        assertEquals(SystemConst.DEFAULT_SERVER + "qmobile/validlogin.aspx", PostShadow.url);
        String data = PostShadow.data;
        // The body is m, nonce, a 32-hex-digit v, the encoded url, then s, cid and proid.
        assertTrue(data, data.startsWith("m=" + MOBILE + "&nonce="));
        assertTrue(data, data.matches(".*&v=[0-9a-fA-F]{32}&.*"));
        assertTrue(data, data.endsWith("&s=Pandian&cid=1001&proid=P101"));
        // Five skips the length of "&url=". The url value ends where "&s=Pandian&cid" begins, and
        // it is decoded before comparing.
        String url = Uri.decode(data.substring(data.indexOf("&url=") + 5, data.indexOf("&s=Pandian&cid")));
        assertEquals("inhepandian/html/wodezichan.html?token=" + token + "&projectid=P101&userid=502&departmentid=12"
                + "&modules=110,113&s=Pandian&from=Pandian&&assets=dpd", url);

        // reToken fetches a new token and passes it to the page through a javascript: load.
        call(bridge(web), "reToken");
        waitFor(() -> loaded(web, R.id.webView) != null);
        assertFalse(token.equals(SystemEnv.getUser().getToken()));
        assertEquals("javascript:getReToken('" + SystemEnv.getUser().getToken() + "')", loaded(web, R.id.webView));
        WebView view = web.findViewById(R.id.webView);
        // An address under the default server stays in this WebView. Any other host is handed to
        // an ACTION_VIEW intent, and the WebView keeps its last page.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, SystemConst.DEFAULT_SERVER + "qmobile/list.aspx");
        assertEquals(SystemConst.DEFAULT_SERVER + "qmobile/list.aspx", loaded(web, R.id.webView));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://elsewhere.example/page");
        Intent browser = next(web); // another site opens in the browser, away from the bridge
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://elsewhere.example/page", browser.getDataString());
        assertEquals(SystemConst.DEFAULT_SERVER + "qmobile/list.aspx", loaded(web, R.id.webView));
        // With history available, back calls goBack once and leaves the screen open.
        shadowOf((WebView) web.findViewById(R.id.webView)).setCanGoBack(true);
        web.onBackPressed(); // back walks the page history first
        assertEquals(1, shadowOf((WebView) web.findViewById(R.id.webView)).getGoBackInvocations());
        assertFalse(web.isFinishing());
        call(bridge(web), "doFinish");
        assertTrue(web.isFinishing());
    }

    @Test
    public void showAnnexDownloadsThenOpensAndRefusesNamesOutsideFolder() throws Exception {
        signIn(MOBILE);
        ActWeb web = start(ActWeb.class, new Intent().putExtra("param", "wodezichan.html?"));
        Object bridge = bridge(web);
        // Deleting first makes the first showAnnex confirm and download instead of opening a copy
        // left by an earlier run.
        new File(FileUtil.getSDGongWenPath(), "annex.pdf").delete();
        call(bridge, "showAnnex", SystemConst.DEFAULT_SERVER + "files/annex.pdf", "annex.pdf");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitForToast("下载完成");
        File file = new File(FileUtil.getSDGongWenPath(), "annex.pdf");
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1)
                .startsWith("%PDF"));
        Intent open = next(web);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        // With the file already present, an empty address is enough and it opens without a dialog.
        call(bridge, "showAnnex", "", "annex.pdf"); // already there: opened at once
        assertEquals(Intent.ACTION_VIEW, next(web).getAction());

        // A name that climbs out of the download folder gets the "文件名无效" toast, and no activity is
        // started.
        call(bridge, "showAnnex", SystemConst.DEFAULT_SERVER + "files/annex.pdf", "../../evil.pdf");
        waitForToast("文件名无效");
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void scanDecodesQrFromCameraFrameAndReturnsToPage() throws Exception {
        signIn(MOBILE);
        ActWeb web = start(ActWeb.class, new Intent().putExtra("param", "zichanguanli.html?"));
        call(bridge(web), "ZCInfo");
        Intent intent = next(web);
        assertEquals(MipcaActivityCapture.class.getName(), intent.getComponent().getClassName());

        // The camera permission is granted before start so that the capture screen opens the
        // camera.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        MipcaActivityCapture scan = start(MipcaActivityCapture.class, intent);
        SurfaceHolder holder = ((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder();
        // The test calls surfaceCreated itself to make the activity open its camera. The camera is
        // then read from the private field to get the preview size.
        scan.surfaceCreated(holder);
        Field f = MipcaActivityCapture.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(scan);
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        // A preview frame in the default NV21 layout is w×h luminance bytes plus w×h/2 chroma
        // bytes; 640×480 gives 460800. Filling with 128 gives a flat grey frame, which decodes to
        // nothing and leaves the screen open.
        byte[] blank = new byte[w * h * 3 / 2];
        Arrays.fill(blank, (byte) 128);
        shadowOf(camera).invokePreviewCallback(blank);
        assertFalse(scan.isFinishing());

        // The code is drawn at the shorter side's size so that it fits in the frame's top-left
        // square.
        BitMatrix qr = new QRCodeWriter().encode("ZC-2024-0001", BarcodeFormat.QR_CODE, Math.min(w, h), Math.min(w, h));
        byte[] frame = blank.clone();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Only the luminance plane is rewritten, 0 for dark modules and 255 elsewhere; the
                // chroma bytes keep 128 from the clone.
                frame[y * w + x] = (byte) (x < qr.getWidth() && y < qr.getHeight() && qr.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // Hands the scan result to the page screen, which evaluates getZCInfo with the decoded
        // text.
        shadowOf(web).receiveResult(intent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webView));
        assertEquals("getZCInfo(\"ZC-2024-0001\")", page.getLastEvaluatedJavascript());
        // A code containing quotes reaches the script unchanged inside the double-quoted argument.
        shadowOf(web).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("qcode", "A1');finish('"));
        assertEquals("getZCInfo(\"A1');finish('\")", page.getLastEvaluatedJavascript());
    }

    @Test
    public void signatureIsSavedAndSentToPage() throws Exception {
        signIn(MOBILE);
        ActWeb web = start(ActWeb.class, new Intent().putExtra("param", "zichanBaofei.html?"));
        call(bridge(web), "QZInfo");
        Intent intent = next(web);
        assertEquals(QianmingActivity.class.getName(), intent.getComponent().getClassName());
        QianmingActivity sign = start(QianmingActivity.class, intent);
        sign.findViewById(R.id.tv_save).performClick();
        // Saving before anything is drawn only toasts.
        waitForToast("请先签名");
        View pad = ((ViewGroup) sign.findViewById(R.id.fl_sign)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A down at (10,10) and a move to (80,60) draw one stroke, so the next save writes qm.png
        // and returns result code 1.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 80, 60, 0));
        sign.findViewById(R.id.tv_save).performClick();
        assertTrue(sign.isFinishing());
        assertEquals(1, shadowOf(sign).getResultCode());
        assertTrue(new File(FileUtil.getSDQianmingPath(), "qm.png").length() > 0);
        shadowOf(web).receiveResult(intent, 1, null);
        // The page gets the saved picture as a base64 string in getQZInfo, so at least 40 base64
        // characters are expected.
        assertTrue(loaded(web, R.id.webView).matches("javascript:getQZInfo\\('[A-Za-z0-9+/=\\s]{40,}'\\)"));
    }

    @Test
    public void getImageOffersGalleryAndSendsPictureToPage() throws Exception {
        signIn(MOBILE);
        ActWeb web = start(ActWeb.class, new Intent().putExtra("param", "kufangzichan.html?"));
        call(bridge(web), "getImage");
        idle();
        android.widget.PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_album).performClick();
        Intent pick = next(web);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A small real PNG in the cache directory serves as the picked picture for the returned
        // Uri.
        File png = new File(app().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertTrue(loaded(web, R.id.webView).matches("javascript:getImg\\('[A-Za-z0-9+/=\\s]{20,}'\\)"));

        List<Uri> chosen = new ArrayList<>(); // the page's file input takes the same popup
        WebView view = web.findViewById(R.id.webView);
        // The page's file input runs the same popup and pick flow, but hands the picked Uri to
        // this callback instead of a javascript: load.
        shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> chosen.addAll(Arrays.asList(uris)), null);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        shadowOf(web).receiveResult(next(web), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(Collections.singletonList(Uri.fromFile(png)), chosen);
    }

    @Test
    public void myTabShowsUserOpensRowsAndCustomerService() throws Exception {
        MainActivity main = main(MOBILE);
        main.findViewById(R.id.tv_my).performClick();
        assertEquals("李娜 anju", tabText(main, 1, R.id.tv_title));
        assertEquals("阳光花园", tabText(main, 1, R.id.tv_project_name));
        // Each row is paired by index with the screen it opens; the last two rows both open
        // ClauseActivity.
        int[] rows = {R.id.ll_change_pwd, R.id.ll_date, R.id.ll_fapiao, R.id.ll_my, R.id.ll_use, R.id.ll_yinsi};
        Class<?>[] screens = {ActChangePwd.class, EndDateActivity.class, InvoiceListActivity.class,
                ActWeb_About.class, ClauseActivity.class, ClauseActivity.class};
        for (int i = 0; i < rows.length; i++) {
            clickTab(main, 1, rows[i]);
            assertEquals(screens[i].getName(), nextClass(main));
        }
        clickTab(main, 1, R.id.ll_kf);
        Intent kf = next(main);
        assertEquals(SystemConst.DEFAULT_SERVER + "qmobile/NoSession.aspx?url=contactus.aspx&s=Pandian",
                kf.getStringExtra("url"));
        // Looking up the customer-service address leaves the host set back to the user's own web
        // service address.
        assertEquals(SystemEnv.getUserNew().getWebservieurl(), SystemEnv.getHost());
        assertTrue(page(kf.getStringExtra("url"), null).contains("<h1>联系客服</h1>"));
        // Stopping the server shows that the second tap uses the remembered address. Emptying
        // SQ_SHIYONG then forces a lookup, which fails with the network-error toast and still
        // restores the host.
        server.stop(); // cached address: no request needed
        try {
            clickTab(main, 1, R.id.ll_kf);
            assertEquals(kf.getStringExtra("url"), next(main).getStringExtra("url"));
            SystemConst.SQ_SHIYONG = ""; // a lookup that fails still returns to the user's own service
            clickTab(main, 1, R.id.ll_kf);
            waitForToast(app().getString(R.string.net_error));
            assertEquals(SystemEnv.getUserNew().getWebservieurl(), SystemEnv.getHost());
        } finally {
            // Restarts the server even when an assertion above failed.
            server = stubserver.SoapServer.start();
        }
    }

    @Test
    public void updateCheckOffersNewerVersionElseSaysLatest() throws Exception {
        MainActivity main = main(MOBILE);
        main.onMyClick();
        clickTab(main, 1, R.id.ll_version);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent download = next(main);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(SystemConst.DEFAULT_SERVER + "qmobile/download.aspx", download.getDataString());

        // Reporting versionCode 2 turns the same check into the "已是最新版本" toast.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 2;
        clickTab(main, 1, R.id.ll_version);
        waitForToast("已是最新版本");
    }

    @Test
    public void logOutConfirmsDropsPushTagClearsUserAndCloses() throws Exception {
        MainActivity main = main(MOBILE);
        waitFor(() -> pushTags() != null);
        main.onMyClick();
        clickTab(main, 1, R.id.tv_exit);
        // The negative button cancels sign-out; only the positive button closes the screen.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        clickTab(main, 1, R.id.tv_exit);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(main::isFinishing);
        // After sign-out the stored tags are just "jpush", no longer the domain and project tag.
        assertEquals(Collections.singleton("jpush"), pushTags());
        assertNull(SystemEnv.getUser());
        assertNull(SystemEnv.getPrj());
        assertNull(SystemEnv.getUserNew());
    }

    @Test
    public void aboutPostsSignedFormForAboutPage() throws Exception {
        signIn(MOBILE);
        start(ActWeb_About.class);
        assertEquals(SystemConst.DEFAULT_SERVER + "qmobile/validlogin.aspx", PostShadow.url);
        assertTrue(PostShadow.data, PostShadow.data.startsWith("m=" + MOBILE + "&nonce="));
        assertTrue(PostShadow.data, PostShadow.data.contains("&url=aboutus.aspx&s=Pandian"));
        assertTrue(page(PostShadow.url, PostShadow.data).contains("<h1>关于我们</h1>"));
        // Changing only v in an otherwise unchanged form makes the server answer with its
        // failed-verification page instead of the about page.
        String forged = PostShadow.data.replaceFirst("&v=[0-9a-fA-F]{32}", "&v=00000000000000000000000000000000");
        assertTrue(page(PostShadow.url, forged).contains("<h1>登录验证失败</h1>"));
    }

    @Test
    public void endDateListsRemainingServices() throws Exception {
        signIn(MOBILE);
        EndDateActivity end = start(EndDateActivity.class);
        ListView list = end.findViewById(R.id.mListView);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("资产盘点服务", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("剩余20天", ((TextView) list.getChildAt(0).findViewById(R.id.tv_days)).getText().toString());
        assertEquals("短信通知服务", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void settingsShowVersionAgreementAndExit() throws Exception {
        signIn(MOBILE);
        SettingActivity set = start(SettingActivity.class);
        assertEquals("1.0", text(set, R.id.tv_version));
        set.findViewById(R.id.ll_fuwu).performClick();
        assertEquals("服务协议", next(set).getStringExtra("title"));
        set.findViewById(R.id.tv_exit).performClick();
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(set.isFinishing());
        assertNull(SystemEnv.getUser());
    }

    /**
     * Sends the JPush notification-opened broadcast to this package with push_type in its JSON
     * extra. Returns the activity the tap started, or null when none was started.
     */
    private static Intent jpushOpened(int type) throws Exception {
        app().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(app().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", new JSONObject().put("push_type", type).toString()));
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void jpushTapRoutesByTypeWhenOnline() throws Exception {
        main(MOBILE);
        // Each row is a push type, the activity it opens, and the param expected in the intent; a
        // null param means none.
        String[][] table = {{"91", ActWeb.class.getName(), "bumenShenpi.html?"},
                {"92", ActWeb.class.getName(), "lingdaoShenpi.html?"}, {"93", ActWeb.class.getName(), "wodezichan.html?"},
                {"94", ActWeb.class.getName(), "zichanguanli.html?"}, {"96", PushWebActivity.class.getName(), null},
                {"95", MainActivity.class.getName(), null}};
        // Clears the intents from sign-in and MainActivity so that each tap sees only its own.
        shadowOf(app()).clearNextStartedActivities();
        for (String[] row : table) {
            Intent i = jpushOpened(Integer.parseInt(row[0]));
            assertEquals(row[0], row[1], i.getComponent().getClassName());
            assertEquals(row[0], row[2], i.getStringExtra("param"));
        }
        // The last tap, type 95, only brings up MainActivity and leaves 95 in App.push_type. The
        // next routed tap puts -1 there.
        assertEquals(95, App.push_type);
        assertEquals("dpd", jpushOpened(93).getStringExtra("assets"));
        assertEquals(-1, App.push_type);
    }

    @Test
    public void jpushTapOpensWelcomeWhenNotOnlineAndNothingWhenSignedOut() throws Exception {
        signIn(MOBILE);
        // Offline taps open the welcome screen, and with no user signed in a tap starts nothing.
        App.isLine = 0;
        assertEquals(ActWelcome.class.getName(), jpushOpened(91).getComponent().getClassName());
        SystemEnv.RemoveUser();
        assertNull(jpushOpened(91));
    }

    @Test
    public void umengHandlerRegisteredByAppRoutesSameTable() throws Exception {
        main(MOBILE);
        // An Umeng message with a custom action and push_type 92 in its extras is routed like
        // JPush type 92.
        UMessage msg = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"body\":{\"after_open\":\"go_custom\"},"
                + "\"extra\":{\"push_type\":\"92\"}}"));
        PushAgent.getInstance(app()).getNotificationClickHandler()
                .handleMessage(app(), msg);
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActWeb.class.getName(), i.getComponent().getClassName());
        assertEquals("lingdaoShenpi.html?", i.getStringExtra("param"));
    }

    @Test
    public void pushWebShowsFirstDisplayway3Advert() throws Exception {
        signIn(MOBILE);
        PushWebActivity push = start(PushWebActivity.class);
        waitFor(() -> loaded(push, R.id.webview) != null);
        // The pushed screen loads the seed advert with id 2 and shows its title.
        assertEquals(SystemConst.DEFAULT_SERVER + "qmobile/notice.aspx?id=2", loaded(push, R.id.webview));
        assertEquals("盘点通知", text(push, R.id.tv_title));
    }

    @Test
    public void connectivityBroadcastReachesScreenBackInFront() throws Exception {
        signIn(MOBILE);
        // The page screen is paused while the signature screen runs its whole lifecycle, then
        // resumed. This checks that a connectivity broadcast still reaches the page afterwards.
        // Once the broadcast arrives, the same failed download toasts a different message.
        ActivityController<ActWeb> page = Robolectric.buildActivity(ActWeb.class,
                new Intent().putExtra("param", "wodezichan.html?")).setup();
        ActWeb web = page.get();
        call(bridge(web), "QZInfo");
        page.pause();
        Robolectric.buildActivity(QianmingActivity.class, next(web)).setup().pause().stop().destroy();
        page.resume();
        call(bridge(web), "showAnnex", SystemConst.DEFAULT_SERVER + "files/missing.pdf", "missing.pdf");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitForToast(app().getString(R.string.net_error)); // not told yet
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        call(bridge(web), "showAnnex", SystemConst.DEFAULT_SERVER + "files/missing.pdf", "missing.pdf");
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitForToast("下载失败可能不支持此文件下载格式！");
    }

    @Test
    public void crashHandlerInstalledAtStart() {
        // Starting the application installs CrashHandler as the default handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertNull(SystemEnv.getUser());
        // Collecting device information with no user signed in must complete without throwing.
        CrashHandler.getInstance().collectCrashDeviceInfo(app()); // the report of a crash before sign-in
    }
}
