/*
 * Keeps the Application singleton, a few static fields that several screens read and write, and a
 * list of opened activities. onCreate stores the instance, then installs the crash handler, the
 * push click handler and the connectivity receiver. Screens register through addActivity.
 * getContext hands back the newest one still running, and clearActivity or exitApp finish every
 * recorded screen at once.
 */
package com.syviren.store;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.syviren.store.broadcastreceiver.NetBroadcastReceiver;
import com.syviren.store.common.task.CrashHandler;
import com.syviren.store.jpush.NotificationClickHanler;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存全局实例、推送状态，并记录已打开的界面以便统一关闭
 */
public class App extends Application {
    private static App instance;
    /**
     * Kept in order of addition, so the last entry is the newest screen, which is what getContext
     * relies on.
     */
    private static final List<Activity> activities = new ArrayList<>();

    /** 最近一次接口返回的原始json */
    public static String json;
    /** 推送类型，-1 表示没有待处理的推送 */
    public static int push_type = -1;
    /** 为1000时表示主界面已打开，推送点击直接跳转到对应页面 */
    public static int isLine;
    /** 推送设备标识，随推送标签一起上报 */
    public static String deviceToken;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the rest of startup so that getContext has its fallback; before this runs,
        // getInstance returns null.
        instance = this;
        CrashHandler.getInstance().init(this);
        PushAgent.getInstance(this).setNotificationClickHandler(new NotificationClickHanler());
        // Android 7+ delivers CONNECTIVITY_ACTION only to receivers registered at run time
        registerReceiver(new NetBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 当前最上层仍在运行的界面；没有时返回应用本身
     */
    public static Context getContext() {
        // Walks from newest to oldest and returns the first that is not finishing, e.g. for [A, B]
        // with B finishing it returns A.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return instance;
    }

    /**
     * 记录界面；已结束的界面同时移除
     */
    public static void addActivity(Activity activity) {
        // Removes finishing screens walking backwards, so removing index i doesn't shift the
        // entries still to be visited.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing()) {
                activities.remove(i);
            }
        }
        // Adding the same activity twice keeps one entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 关闭所有记录的界面
     */
    public static void clearActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        // Cleared after the loop because removing inside the for-each would throw
        // ConcurrentModificationException.
        activities.clear();
    }

    /**
     * 退出程序：关闭所有界面
     */
    public static void exitApp() {
        clearActivity();
    }
}
