package com.syviren.store;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.syviren.store.activity.ActLogin;
import com.syviren.store.activity.GetAllProjectActivity;
import com.syviren.store.widget.LoadingDialog;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import stubserver.SoapServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the job tests: the stand-in server in-process with its seed data, a clean store per
 * test, and a wait that runs the main looper while the calls finish on their own threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static final String MOBILE = "13800000001";
    protected static final String PASSWORD = "Abc123";
    protected static final String DOMAIN = "anju";
    protected SoapServer server;

    @Before
    public void cleanStore() throws Exception {
        server = SoapServer.start();
        server.reset();
        // SystemEnv keeps its preferences in statics, which outlive one test's application.
        for (String name : new String[]{"pref", "sharedPreferences"}) {
            Field field = SystemEnv.class.getDeclaredField(name);
            field.setAccessible(true);
            ((SharedPreferences) field.get(null)).edit().clear().commit();
        }
        SystemEnv.setHost(SystemConst.LOGIN_FIRST);
        SystemConst.SQ_SHIYONG = "";
        App.clearActivity();
        // Robolectric drops main-looper messages between tests, so a picture load still running when
        // the last test ended never finishes, and Glide would join later loads of it to that job.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // A test that failed right after a ButterKnife click left its one-frame click guard shut.
        Field clickGuard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clickGuard.setAccessible(true);
        clickGuard.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** The next activity the given one starts, waiting for it. */
    protected static Intent next(final Activity activity) throws Exception {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The latest dialog, other than a loading dialog, once it is showing. */
    protected static Dialog dialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog));
        return ShadowDialog.getLatestDialog();
    }

    /** From now until the next test (or SoapServer.start()), this handler answers all sent to the stand-in. */
    protected static void answerAllWith(HttpHandler handler) {
        HttpServer http = (HttpServer) System.getProperties().get("stubserver.http");
        String path = URI.create(SystemConst.DEFAULT_SERVER).getPath();
        http.removeContext(path);
        http.createContext(path, handler);
    }

    /** Every SOAP call gets this result text: a reply that the stand-in's seed data never gives. */
    protected static void replyToEveryCall(String result) {
        answerAllWith(exchange -> {
            byte[] body = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><R><RResult>"
                    + result.replace("&", "&amp;").replace("<", "&lt;") + "</RResult></R></soap:Body></soap:Envelope>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    protected static void press(Dialog dialog, int which) {
        Button button = ((AlertDialog) dialog).getButton(which);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Types the sign-in fields of a new ActLogin and presses 登录. */
    protected static ActLogin logIn(String mobile, String password, String domain) {
        ActLogin login = start(ActLogin.class);
        type(login, R.id.et_zhanghao, mobile);
        type(login, R.id.et_zhanghao_domain, domain);
        type(login, R.id.et_mima, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Signs in an anju seed account through ActLogin; returns the screen it opens next. */
    protected static Intent signInToNext(String mobile) throws Exception {
        return next(logIn(mobile, PASSWORD, DOMAIN));
    }

    /** Signs in through ActLogin, then takes the first project on the project choice (where the ad screen leads). */
    protected static void signIn(String mobile, String domain) throws Exception {
        next(logIn(mobile, PASSWORD, domain));
        ListView list = start(GetAllProjectActivity.class).findViewById(R.id.mListView);
        waitFor(() -> SystemEnv.getPrj() != null || list.getAdapter() != null);
        if (SystemEnv.getPrj() == null) {
            list.performItemClick(null, 0, 0);
            press(dialog(), DialogInterface.BUTTON_POSITIVE);
            waitFor(() -> SystemEnv.getPrj() != null);
        }
        // Drops what sign-in started, up to the main screen that the project choice opens last.
        waitFor(() -> {
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
    }

    protected static void signIn(String mobile) throws Exception {
        signIn(mobile, DOMAIN);
    }
}
