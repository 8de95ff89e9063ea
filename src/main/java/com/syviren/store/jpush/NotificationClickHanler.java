/*
 * Handles clicks on Umeng push notifications. handleMessage and dealWithCustomAction each run the
 * library's default handling first and log the message id. dealWithCustomAction then reads
 * push_type from the message extras into App.push_type and starts a screen chosen by the same
 * codes that the JPush receiver uses for opened notifications. Unlike that receiver, it makes no
 * login check, and code 93 passes no assets extra.
 */
package com.syviren.store.jpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.syviren.store.ActWelcome;
import com.syviren.store.App;
import com.syviren.store.MainActivity;
import com.syviren.store.activity.ActWeb;
import com.syviren.store.activity.PushWebActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class NotificationClickHanler extends UmengNotificationClickHandler {
    private int internalweipaidan;
    private int custrepairweipaidan;
    private int weipaidantotal;


    @Override
    public void handleMessage(final Context context, UMessage uMessage) {
        super.handleMessage(context, uMessage);

        Log.i("umessage", uMessage.message_id);
    }


    @Override
    public void openActivity(final Context context, UMessage uMessage) {
        super.openActivity(context, uMessage);


    }

    @Override
    public void dealWithCustomAction(final Context context, UMessage uMessage) {
        super.dealWithCustomAction(context, uMessage);
        Log.i("umessage", uMessage.message_id);
        // Integer.parseInt throws NumberFormatException when push_type is missing or not numeric,
        // and then no activity is started.
        App.push_type = Integer.parseInt(uMessage.extra.get("push_type"));
        Log.i("abc", "推送=" + App.push_type);
        Intent i = new Intent();
        // When App.isLine equals 1000, codes 91 to 94 and 96 pick a screen and reset push_type to
        // -1, while any other code keeps its value and opens MainActivity; otherwise the welcome
        // screen opens.
        if (App.isLine == 1000) {
            if (91 == App.push_type) {
                i.setClass(context, ActWeb.class);
                i.putExtra("param", "bumenShenpi.html?");
                App.push_type = -1;
            } else if (92 == App.push_type) {
                i.setClass(context, ActWeb.class);
                i.putExtra("param", "lingdaoShenpi.html?");
                App.push_type = -1;
            } else if (93 == App.push_type) {
                i.setClass(context, ActWeb.class);
                i.putExtra("param", "wodezichan.html?");
                App.push_type = -1;
            } else if (94 == App.push_type) {
                i.setClass(context, ActWeb.class);
                i.putExtra("param", "zichanguanli.html?");
                App.push_type = -1;
            }
            else if (96 == App.push_type){//跳转客服
                i.setClass(context, PushWebActivity.class);
                App.push_type = -1;
            }
            else {
                i.setClass(context, MainActivity.class);
            }
        } else {
            i.setClass(context, ActWelcome.class);
        }
        // A new task is required because the context passed in need not be an activity; CLEAR_TOP
        // brings back an existing instance of the target instead of stacking a new one on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public void dismissNotification(Context context, UMessage uMessage) {
        super.dismissNotification(context, uMessage);
    }


}
