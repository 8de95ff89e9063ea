/*
 * Drives the launch screens through Robolectric with JobTest's helpers. It covers ActWelcome's
 * agreement dialogs on a first run and its direct jump to ClauseActivity on later runs. It also
 * covers ActGuide's skip button, ClauseActivity's title and WebView load, and ActBase's content
 * view. Each test starts one activity and presses views or dialog buttons, then checks the next
 * started intent, the finishing state or the stored first-run flag.
 */
package com.syviren.store;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.syviren.store.activity.ClauseActivity;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1–3 and 23: launch, intro guide, web page, ActBase. */
public class LaunchTest extends JobTest {

    @Test
    public void firstLaunchAcceptOpensGuideAndInitialisesPush() throws Exception {
        ActWelcome welcome = start(ActWelcome.class);
        // Accepting the first dialog does two things: it records that the first run is over, and
        // it sets up push, so the registration id is no longer empty.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(ActGuide.class.getName(), next(welcome).getComponent().getClassName());
        assertFalse(SystemEnv.isFirstRun());
        assertFalse(JPushInterface.getRegistrationID(welcome).isEmpty());
    }

    @Test
    public void declineThenLeaveClosesApp() throws Exception {
        ActWelcome welcome = start(ActWelcome.class);
        // Declining opens a second dialog whose positive button shows the first one again.
        // Declining twice more reaches the exit choice, which finishes the screen and leaves the
        // first-run flag set.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        press(dialog(), DialogInterface.BUTTON_POSITIVE); // 查看协议: the first dialog again
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        press(dialog(), DialogInterface.BUTTON_NEGATIVE); // 退出应用
        assertTrue(welcome.isFinishing());
        assertTrue(SystemEnv.isFirstRun());
    }

    @Test
    public void laterLaunchOpensNoSessionPage() throws Exception {
        // With the first run already recorded, no dialog is shown and the welcome screen goes
        // straight to the clause page.
        SystemEnv.setFirstRun(false);
        ActWelcome welcome = start(ActWelcome.class);
        Intent page = next(welcome);
        assertEquals(ClauseActivity.class.getName(), page.getComponent().getClassName());
        // The address starts from SQ_SHIYONG, which cleanStore empties; the welcome screen has
        // filled it by now with an address under the default server.
        assertEquals(SystemConst.SQ_SHIYONG + "NoSession.aspx?url=shoppingH5/login2.html&s=xiaomaibu",
                page.getStringExtra("url"));
        assertTrue(SystemConst.SQ_SHIYONG.startsWith(SystemConst.DEFAULT_SERVER));
    }

    @Test
    public void guideSkipOpensClause() throws Exception {
        ActGuide guide = start(ActGuide.class);
        findButton(guide.getWindow().getDecorView(), "跳过").performClick();
        assertEquals(ClauseActivity.class.getName(), next(guide).getComponent().getClassName());
    }

    @Test
    public void clauseShowsTitleAndLoadsUrlBackCloses() throws Exception {
        String url = SystemConst.DEFAULT_URL + "contactus.aspx";
        ClauseActivity clause = start(ClauseActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "联系客服"));
        assertEquals("联系客服", text(clause, R.id.tv_title));
        assertEquals(url, shadowOf((WebView) clause.findViewById(R.id.webView)).getLastLoadedUrl());
        clause.findViewById(R.id.img_back).performClick();
        assertTrue(clause.isFinishing());
    }

    @Test
    public void actBaseShowsItsLayout() {
        ActBase base = start(ActBase.class);
        assertNotNull(base.findViewById(android.R.id.content));
        assertEquals(1, ((android.view.ViewGroup) base.findViewById(android.R.id.content)).getChildCount());
    }

    /**
     * Searches depth-first. It returns this view when it is a Button with exactly this label,
     * otherwise the first match among the children in child order, or null when nothing matches.
     */
    static Button findButton(android.view.View view, String label) {
        if (view instanceof Button && label.equals(((TextView) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                Button b = findButton(((android.view.ViewGroup) view).getChildAt(i), label);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
