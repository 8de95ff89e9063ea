// Stand-in for the Umeng push SDK: what a tap on a push notification does.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

/**
 * handleMessage routes a tapped message by its after_open: "go_activity" opens the named
 * activity, "go_custom" goes to dealWithCustomAction, anything else launches the app.
 */
public class UmengNotificationClickHandler {

    public void handleMessage(Context context, UMessage msg) {
        if ("go_activity".equals(msg.after_open)) {
            openActivity(context, msg);
        } else if ("go_custom".equals(msg.after_open)) {
            dealWithCustomAction(context, msg);
        } else {
            launchApp(context, msg);
        }
    }

    public void launchApp(Context context, UMessage msg) {
        Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (i != null) {
            context.startActivity(i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void openActivity(Context context, UMessage msg) {
        if (msg.activity != null) {
            context.startActivity(new Intent().setClassName(context, msg.activity)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The app's own action for "go_custom" messages; nothing by default. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    /** Called when a notification is swiped away; there is nothing to clean up by default. */
    public void dismissNotification(Context context, UMessage msg) {
    }
}
