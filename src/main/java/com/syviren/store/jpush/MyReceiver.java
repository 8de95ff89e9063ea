/*
 * Receives JPush broadcasts and logs each one with its extras, then branches on the action string.
 * Only an opened notification leads to further work: the receiver parses the notification's extra
 * JSON and, if a user with a non-empty token is stored, reads push_type into the shared
 * App.push_type. It then starts a screen chosen from that code. Registration, notification
 * arrival, rich push and connection events are only logged.
 */
package com.syviren.store.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.syviren.store.ActWelcome;
import com.syviren.store.App;
import com.syviren.store.MainActivity;
import com.syviren.store.SystemEnv;
import com.syviren.store.activity.ActWeb;
import com.syviren.store.activity.PushWebActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    private int internalweipaidan;
    private int custrepairweipaidan;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The bundle comes from getExtras, and printBundle walks all of its keys on every
        // broadcast before the action is checked.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            String push = bundle.getString("cn.jpush.android.EXTRA");
            try {
                // A malformed extra string makes this constructor throw JSONException, which the
                // catch below only prints, so no screen opens.
                JSONObject mJSONObject = new JSONObject(push);
                // Reset to -1 first, so a logged-out user leaves no stale code in the shared
                // field.
                App.push_type = -1;
                if (SystemEnv.getUser() == null || TextUtils.isEmpty(SystemEnv.getUser().getToken())) {//没有登录
                } else {//已经登录
                    // getInt throws JSONException when push_type is absent or not numeric, which
                    // skips the launch.
                    App.push_type = mJSONObject.getInt("push_type");
                    Log.i("abc", "推送=" + App.push_type);
                    Intent i = new Intent();
                    // Codes are mapped to screens only when App.isLine equals 1000; otherwise the
                    // welcome screen opens. Codes 91 to 94 open ActWeb with a page name in the
                    // param extra (93 also passes assets), and 96 opens PushWebActivity. Each of
                    // these resets push_type to -1.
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
                            i.putExtra("assets", "dpd");
                            App.push_type = -1;
                        } else if (94 == App.push_type) {
                            i.setClass(context, ActWeb.class);
                            i.putExtra("param", "zichanguanli.html?");
                            App.push_type = -1;
                        }  else if (96 == App.push_type) {//跳转客服
                            i.setClass(context, PushWebActivity.class);
                            App.push_type = -1;
                        } else {
                            // For any other code, push_type keeps the value read from the JSON and
                            // stays in App.push_type.
                            i.setClass(context, MainActivity.class);
                        }
                    } else {
                        i.setClass(context, ActWelcome.class);
                    }
                    // NEW_TASK is needed because a receiver's context is not an activity;
                    // CLEAR_TOP removes activities that sit above an existing instance of the
                    // target.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each known key is read with its own type: the notification id as an int, the connection
        // flag as a boolean, and the extra as JSON expanded to one line per field. Every other key
        // is read as a string.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra is logged and skipped with continue, so it adds no line to the
                // output.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Unparseable JSON adds nothing for this key, but the loop moves on to the
                    // remaining keys.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
