/*
 * Robolectric tests that drive the sign-in screens, the advert screen, project choice, password
 * recovery, trial sign-up and password changes against a local SOAP stub server, then check screen
 * text, toasts, started intents and the user and project held in SystemEnv. Each test builds its
 * screens through inherited helpers and waits for background replies by polling or by idling the
 * main looper. State shared across tests is the `server` field, SystemEnv and the main looper. Any
 * test that stops the server starts a new one in a finally block. The private helpers at the end
 * flush queued requests, click in step with the looper, fill the three password fields and read a
 * private dialog field by reflection.
 */
package com.syviren.store;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.syviren.store.activity.ActChangePwd;
import com.syviren.store.activity.ActLogin;
import com.syviren.store.activity.ForgetActivity;
import com.syviren.store.activity.ForgetPswActivity;
import com.syviren.store.activity.GetAllProjectActivity;
import com.syviren.store.activity.PwdChangeActivity;
import com.syviren.store.activity.TryOutActivity;
import com.syviren.store.activity.VerificationActivity;
import com.syviren.store.common.handler.DummyMessageHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.util.FileUtil;
import com.syviren.store.webservice.service.WSOLogin;
import com.syviren.store.webservice.service.WSOResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.SoapServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4–8 and 14 (sign-in, advert, forgot password, trial, project choice, change password) and session errors. */
public class SignInTest extends JobTest {
    /**
     * Holds digits and both upper and lower case letters with length six, so it passes the
     * password rule that "abc123" fails.
     */
    private static final String NEW_PASSWORD = "Xyz789";

    @Test
    public void loginValidationToasts() throws Exception {
        // Each row is mobile, domain, password, expected toast, with one field left empty or
        // malformed: a seven-digit mobile or a 21-letter domain trips the format and length
        // checks.
        String[][] cases = {{"", DOMAIN, PASSWORD, "请输入您的手机号"}, {"1380000", DOMAIN, PASSWORD, "请检查手机号码是否输入正确"},
                {MOBILE, "", PASSWORD, "请输入您的域名"}, {MOBILE, "abcdefghijklmnopqrstu", PASSWORD, "请检查域名长度是否正确"},
                {MOBILE, DOMAIN, "", "请输入您的密码"}};
        for (String[] c : cases) {
            // logIn takes mobile, password, domain, so the row's columns are passed in the order
            // 0, 2, 1.
            logIn(c[0], c[2], c[1]);
            waitForToast(c[3]);
        }
    }

    @Test
    public void loginOpensAdvertWhichSkipsToProjectChoice() throws Exception {
        // signInToNext hands back the intent the login screen started, which here must name the
        // advert screen.
        Intent ad = signInToNext(MOBILE);
        assertEquals(AdInfoActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("李娜", SystemEnv.getUser().getStaff_name());
        assertEquals(SystemConst.DEFAULT_SERVER + "svc/anju/", SystemEnv.getHost());
        AdInfoActivity screen = start(AdInfoActivity.class, ad);
        final File cached = new File(FileUtil.getSDAdPath() + "ad_start.png");
        // The advert image is saved to the SD advert path before it is shown, so the test waits
        // for the file and then for the drawable.
        waitFor(cached::isFile);
        waitFor(() -> ((ImageView) screen.findViewById(R.id.videoview)).getDrawable() != null);
        // The countdown starts at two seconds, and one simulated second on the main looper brings
        // it to one.
        assertEquals("2s 跳过", text(screen, R.id.start_skip_count_down));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1s 跳过", text(screen, R.id.start_skip_count_down));
        screen.findViewById(R.id.start_skip_count_down).performClick();
        assertEquals(GetAllProjectActivity.class.getName(), next(screen).getComponent().getClassName());
        // A later start takes the cached file (the server is gone), then times out onward.
        server.stop();
        // Restarting the server in finally leaves a running stub for later tests even when an
        // assertion here fails.
        try {
            AdInfoActivity again = start(AdInfoActivity.class, ad);
            // Three idle seconds pass the two-second countdown, so the screen moves on by itself
            // after showing the cached image.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(GetAllProjectActivity.class.getName(), next(again).getComponent().getClassName());
        } finally {
            server = SoapServer.start();
        }
    }

    @Test
    public void advertLeftByBackOpensNothingAndSkipAfterReturnOpensNextScreenOnce() throws Exception {
        Intent ad = signInToNext(MOBILE);
        CountDownLatch picture = new CountDownLatch(1);
        // The handler answers every request with four raw bytes, but blocks on the latch until the
        // advert screen has been left.
        answerAllWith(exchange -> { // the picture arrives only after Back
            try {
                picture.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write(new byte[]{1, 2, 3, 4});
            exchange.close();
        });
        ActivityController<AdInfoActivity> left = Robolectric.buildActivity(AdInfoActivity.class, ad).setup();
        // Back is pressed and the screen destroyed while the picture request is still held open.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Releasing the latch delivers the picture only after the screen is gone.
        picture.countDown();
        waitFor(new File(FileUtil.getSDAdPath() + "ad_start.png")::isFile);
        // Idling past the countdown shows that neither the late picture nor the timer starts an
        // activity from the destroyed screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
        server = SoapServer.start();

        // The second screen uses the new server, since every request to the old one waited on the
        // latch.
        ActivityController<AdInfoActivity> back = Robolectric.buildActivity(AdInfoActivity.class, ad).setup();
        back.pause().stop().restart().resume(); // the user leaves and comes back during the countdown
        back.get().findViewById(R.id.start_skip_count_down).performClick();
        assertEquals(GetAllProjectActivity.class.getName(), next(back.get()).getComponent().getClassName());
        // After the skip click the countdown runs out, yet no second activity is started, so the
        // skip and the timer do not both navigate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(back.get()).getNextStartedActivity());
    }

    @Test
    public void loginLinksEyeToggleAndIntroFile() throws Exception {
        SystemConst.SQ_SHIYONG = SystemConst.DEFAULT_SERVER + "qmobile/"; // as ActWelcome fetched it
        ActLogin login = start(ActLogin.class);
        EditText pwd = login.findViewById(R.id.et_mima);
        // Each tap on the eye icon flips the password field between visible and hidden input
        // types.
        tap(login, R.id.img_mima);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        tap(login, R.id.img_mima);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
        tap(login, R.id.tv_present);
        Intent intro = next(login);
        assertEquals(Intent.ACTION_VIEW, intro.getAction());
        assertEquals(SystemConst.DEFAULT_SERVER + "files/intro.pdf", intro.getDataString());
        tap(login, R.id.tv_kf);
        // The contact link is built from SQ_SHIYONG set above, plus a fixed page path.
        assertEquals(SystemConst.SQ_SHIYONG + "NoSession.aspx?url=contactus.aspx&s=Pandian",
                next(login).getStringExtra("url"));
        tap(login, R.id.tv_use);
        assertEquals("服务协议", next(login).getStringExtra("title"));
        tap(login, R.id.btn_forget);
        assertEquals(ForgetActivity.class.getName(), next(login).getComponent().getClassName());
        tap(login, R.id.tv_shiyong);
        assertEquals(TryOutActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void oneProjectIsPickedAtOnce() throws Exception {
        // MOBILE's account has one project, so the chooser starts the main screen with no list
        // shown.
        signInToNext(MOBILE);
        GetAllProjectActivity choose = start(GetAllProjectActivity.class);
        assertEquals(MainActivity.class.getName(), next(choose).getComponent().getClassName());
        assertEquals("P101", SystemEnv.getPrj().getProjectid());
    }

    @Test
    public void severalProjectsAreListedAndConfirmed() throws Exception {
        // This account has two projects; the test clicks the second row (position 1) and confirms
        // the dialog.
        signInToNext("13800000000");
        GetAllProjectActivity choose = start(GetAllProjectActivity.class);
        final ListView list = choose.findViewById(R.id.mListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(1);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), next(choose).getComponent().getClassName());
        assertEquals("翠湖苑", SystemEnv.getPrj().getProjectname());
    }

    @Test
    public void noProjectShowsDialogAndClosesWithThePreviousAccountsProjectDropped() throws Exception {
        // signIn leaves this account's project chosen, so the later assertNull proves that logging
        // in as an account without projects drops it.
        signIn("13800000000");
        assertEquals("阳光花园", SystemEnv.getPrj().getProjectname());
        next(logIn("13900000000", PASSWORD, "hengtai"));
        assertNull(SystemEnv.getPrj());
        GetAllProjectActivity choose = start(GetAllProjectActivity.class);
        // With no project, confirming the dialog finishes the chooser instead of opening the main
        // screen.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(choose.isFinishing());
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        ForgetActivity forget = start(ForgetActivity.class);
        type(forget, R.id.forget_phone, MOBILE);
        type(forget, R.id.forget_domail, DOMAIN);
        forget.findViewById(R.id.forget_btn).performClick();
        // The verification screen is built from the intent the recovery form started.
        VerificationActivity verify = start(VerificationActivity.class, next(forget));
        sendCode(verify);
        // The code is read back from the stub server, which records the last code it sent to each
        // mobile.
        type(verify, R.id.forget_yzm, server.lastSmsCode(MOBILE));
        verify.findViewById(R.id.forget_btn).performClick();
        ForgetPswActivity reset = start(ForgetPswActivity.class, next(verify));
        // "abc123" has no capital letter, so the reset screen shows the rule message rather than
        // submitting.
        type(reset, R.id.et_mima2, "abc123");
        reset.findViewById(R.id.tv_submit).performClick();
        assertEquals("新密码至少6，大小写字母及数字组合！", text(reset, R.id.tv_mima2));
        type(reset, R.id.et_mima2, NEW_PASSWORD);
        type(reset, R.id.et_mima3, NEW_PASSWORD);
        reset.findViewById(R.id.tv_submit).performClick();
        waitForToast("密码修改成功");
        assertTrue(reset.isFinishing());
        // Once reset, the old password must be refused.
        ActLogin old = logIn(MOBILE, PASSWORD, DOMAIN);
        waitForToast("登录失败，手机号或密码有误");
        next(old); // ActLogin again, relogin=1
        assertEquals(AdInfoActivity.class.getName(), next(logIn(MOBILE, NEW_PASSWORD, DOMAIN)).getComponent().getClassName());
    }

    @Test
    public void trialCreatesAccountThatSignsIn() throws Exception {
        String mobile = "13600000000";
        TryOutActivity trial = start(TryOutActivity.class);
        type(trial, R.id.et_company, "星河科技");
        type(trial, R.id.et_name, "陈晨");
        type(trial, R.id.et_mobile, mobile);
        // Asking for a code sends an SMS that the stub records for this mobile.
        trial.findViewById(R.id.tv_getcode).performClick();
        waitForToast("验证码已发送");
        type(trial, R.id.et_code, server.lastSmsCode(mobile));
        trial.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> trial.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE);
        assertEquals("登录账号：" + mobile, text(trial, R.id.tv_account));
        assertEquals("单位ID：inhe8pandian", text(trial, R.id.tv_domain));
        // The initial password is taken by cutting the label prefix off the shown text.
        String pwd = text(trial, R.id.tv_pwd).substring("初始密码：".length());
        next(logIn(mobile, pwd, "inhe8pandian"));
        assertEquals("陈晨", SystemEnv.getUser().getStaff_name());
    }

    @Test
    public void actChangePwdChecksRulesAndChanges() throws Exception {
        signInToNext(MOBILE);
        ActChangePwd change = start(ActChangePwd.class);
        // A wrong old password is reported first, even with the new fields left empty.
        fillPasswords(change, "Abc999", "", "");
        assertEquals("原密码输入错误", text(change, R.id.tv_mima1));
        // The correct old password with an all-lower-case new one reaches the strength check.
        fillPasswords(change, PASSWORD, "abc123", "abc123");
        assertEquals("密码长度至少6位，包含数字和大小写字母！", text(change, R.id.tv_mima2));
        fillPasswords(change, PASSWORD, NEW_PASSWORD, NEW_PASSWORD);
        waitForToast("密码修改成功");
        assertTrue(change.isFinishing());
        assertEquals(AdInfoActivity.class.getName(), next(logIn(MOBILE, NEW_PASSWORD, DOMAIN)).getComponent().getClassName());
    }

    @Test
    public void pwdChangeActivityChangesAndDropsToken() throws Exception {
        signInToNext(MOBILE);
        PwdChangeActivity change = start(PwdChangeActivity.class);
        // The confirmation differs from the new password by one digit, so only the mismatch
        // message is shown.
        fillPasswords(change, PASSWORD, NEW_PASSWORD, "Xyz788");
        assertEquals("两次密码不一致", text(change, R.id.tv_mima3));
        fillPasswords(change, PASSWORD, NEW_PASSWORD, NEW_PASSWORD);
        waitForToast("修改成功");
        // A successful change sets result code 1 and clears the stored token, so the user must
        // sign in again to get a new one.
        assertEquals(1, shadowOf(change).getResultCode());
        assertEquals("", SystemEnv.getUser().getToken());
        logIn(MOBILE, NEW_PASSWORD, DOMAIN);
        waitFor(() -> !SystemEnv.getUser().getToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsMessageThenReopensLogin() throws Exception {
        ActLogin login = logIn(MOBILE, "Abc999", DOMAIN);
        waitForToast("登录失败，手机号或密码有误");
        // The loading dialog must be dismissed when the login fails.
        assertFalse(loadingShowing(login));
        // After the failure toast the login screen reopens itself with relogin set to 1.
        Intent again = next(login);
        assertEquals(ActLogin.class.getName(), again.getComponent().getClassName());
        assertEquals(1, again.getIntExtra("relogin", 0));
    }

    @Test
    public void unknownDomainShowsMessage() throws Exception {
        ActLogin login = logIn(MOBILE, PASSWORD, "nosuch");
        waitForToast("单位ID不存在，请检查后重新输入");
        assertFalse(loadingShowing(login));
    }

    @Test
    public void wrongSmsCodeStays() throws Exception {
        // The phone number and custid extras are passed directly, so the recovery form is not
        // needed.
        VerificationActivity verify = start(VerificationActivity.class, new Intent().putExtra("phoneNum", MOBILE)
                .putExtra("custid", "1001"));
        sendCode(verify);
        String code = server.lastSmsCode(MOBILE);
        // Picks a code sure to differ from the one the stub sent.
        type(verify, R.id.forget_yzm, code.equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.forget_btn).performClick();
        waitForToast("验证码错误，请重新输入");
        assertFalse(verify.isFinishing());
    }

    @Test
    public void replacedTokenShowsDialogThenLogin() throws Exception {
        signInToNext(MOBILE);
        final WSOLogin elsewhere = new WSOLogin(); // the same account signs in on another device
        // A one-element array lets the anonymous handler set a flag that the lambda below can
        // read.
        final boolean[] done = {false};
        elsewhere.setHandler(new SimpleHandler(new DummyMessageHandler(RuntimeEnvironment.getApplication(), elsewhere) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                done[0] = true;
            }
        }));
        // When this sign-in succeeds, the server holds a newer token for the account than the one
        // in SystemEnv.
        elsewhere.reqData(MOBILE, PASSWORD);
        waitFor(() -> done[0]);
        ActChangePwd change = start(ActChangePwd.class);
        fillPasswords(change, PASSWORD, NEW_PASSWORD, NEW_PASSWORD);
        // The stale token brings up a dialog; confirming it opens the login screen with relogin
        // set to 1 and leaves the stored token empty.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        Intent login = shadowOf(change).getNextStartedActivity();
        assertEquals(ActLogin.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("relogin", 0));
        assertEquals("", SystemEnv.getUser().getToken());
    }

    @Test
    public void unknownTokenSignsInAgainSilently() throws Exception {
        signInToNext(MOBILE);
        final String old = SystemEnv.getUser().getToken();
        server.reset(); // the server forgets its sessions: the stored token was never issued by it
        ActChangePwd change = start(ActChangePwd.class);
        fillPasswords(change, PASSWORD, NEW_PASSWORD, NEW_PASSWORD);
        // The first submit does not change the password; the app signs in again without a prompt
        // and stores a fresh token.
        waitFor(() -> !old.equals(SystemEnv.getUser().getToken()));
        // Lets the re-sign-in finish before the second submit, which then changes the password.
        waitForCalls();
        change.findViewById(R.id.tv_submit).performClick();
        waitForToast("密码修改成功");
    }

    @Test
    public void serverDownShowsNetError() throws Exception {
        // With no server listening, the login request fails and the app's net_error string is
        // shown.
        server.stop();
        try {
            ActLogin login = logIn(MOBILE, PASSWORD, DOMAIN);
            waitForToast(login.getString(R.string.net_error));
            assertFalse(loadingShowing(login));
        } finally {
            server = SoapServer.start();
        }
    }

    private static void sendCode(VerificationActivity verify) throws Exception {
        verify.findViewById(R.id.getYZM).performClick();
        // Waiting here makes sure the stub has recorded the SMS code before a test reads it.
        waitForCalls();
    }

    /** Waits until the requests already queued have answered and their results were handled. */
    private static void waitForCalls() throws Exception {
        final AtomicBoolean ran = new AtomicBoolean();
        // SERIAL_EXECUTOR runs tasks one at a time in order, so this marker runs only after every
        // task queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> ran.set(true));
        waitFor(ran::get);
        // Idling then runs the result callbacks those tasks posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A ButterKnife click: its listener takes one click per looper turn. */
    private static void tap(Activity screen, int id) {
        // Without this idle, a second tap in the same looper turn would be dropped by the
        // listener.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    /**
     * The recovery screen and both change-password screens use the same three field ids, so one
     * helper serves them all; it submits even with blank fields.
     */
    private static void fillPasswords(Activity screen, String old, String pwd, String again) {
        type(screen, R.id.et_mima1, old);
        type(screen, R.id.et_mima2, pwd);
        type(screen, R.id.et_mima3, again);
        screen.findViewById(R.id.tv_submit).performClick();
    }

    private static boolean loadingShowing(ActLogin login) throws Exception {
        // A null field, meaning no loading dialog was ever created, counts as not showing.
        android.app.Dialog loading = (android.app.Dialog) field(login, "loading");
        return loading != null && loading.isShowing();
    }

    private static Object field(Object target, String name) throws Exception {
        // getDeclaredField finds only fields declared on the runtime class itself, not inherited
        // ones, and throws NoSuchFieldException if the name is absent.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }
}
