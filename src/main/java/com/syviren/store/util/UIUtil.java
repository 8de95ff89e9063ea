package com.syviren.store.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.syviren.store.ActWelcome;
import com.syviren.store.App;
import com.syviren.store.R;

/**
 * 界面工具：提示信息、桌面快捷方式
 */
public class UIUtil {
    private static final String ACTION_INSTALL = "com.android.launcher.action.INSTALL_SHORTCUT";
    private static final String ACTION_UNINSTALL = "com.android.launcher.action.UNINSTALL_SHORTCUT";

    public static void doToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void doToast(int resId) {
        show(App.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void doLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void doLongToast(int resId) {
        show(App.getInstance().getString(resId), Toast.LENGTH_LONG);
    }

    /**
     * 在主线程显示提示；其他线程调用时转到主线程
     */
    private static void show(final String msg, final int duration) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(App.getInstance(), msg, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /**
     * 在桌面创建启动快捷方式
     */
    public static void addShortCut(Context context) {
        Intent shortcut = shortcutIntent(context, ACTION_INSTALL);
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(context, context.getApplicationInfo().icon));
        context.sendBroadcast(shortcut);
    }

    /**
     * 删除桌面上的启动快捷方式
     */
    public static void delShortcut(Context context) {
        context.sendBroadcast(shortcutIntent(context, ACTION_UNINSTALL));
    }

    private static Intent shortcutIntent(Context context, String action) {
        Intent launch = new Intent(Intent.ACTION_MAIN);
        launch.addCategory(Intent.CATEGORY_LAUNCHER);
        launch.setClass(context, ActWelcome.class);
        Intent shortcut = new Intent(action);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
        return shortcut;
    }
}
