/*
 * Base activity that registers itself with App on creation, becomes the static network-change
 * receiver each time it resumes, optionally hides the soft keyboard on touches outside the focused
 * input, and forwards permission results to an overridable hook. netEvent is shared across all
 * subclasses and holds the last resumed one.
 */
package com.syviren.store.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.syviren.store.App;
import com.syviren.store.broadcastreceiver.NetBroadcastReceiver;

/**
 * 界面基类：登记到App以便统一关闭，接收网络变化，转发权限申请结果
 */
public abstract class BaseActivity extends AppCompatActivity implements NetBroadcastReceiver.NetChangeListener {
    /** 当前接收网络变化的界面 */
    public static NetBroadcastReceiver.NetChangeListener netEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the subclass's own onCreate body runs, as long as the subclass calls
        // super first.
        App.addActivity(this);
    }

    /**
     * 回到前台的界面接收网络变化
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so after returning from another screen this activity takes network
        // events back.
        netEvent = this;
    }

    /**
     * 是否在点击输入框以外的区域时收起软键盘
     */
    protected abstract boolean initIsOpenKeyboardEvent();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so a drag that starts inside the field and ends outside
        // doesn't close the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && initIsOpenKeyboardEvent()) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect r = new Rect();
                // The global visible rect is in screen coordinates, matching getRawX/getRawY
                // rather than the view-relative getX/getY.
                v.getGlobalVisibleRect(r);
                if (!r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // Always passed on, so the touch still reaches its target after the keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 跳转到指定界面
     */
    public void transfer(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * 网络状态变化，子类按需处理
     */
    @Override
    public void onNetChange(boolean isConnect) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and grant results are forwarded; the permission names are dropped.
        doRequestPermissionsResult(requestCode, grantResults);
    }

    /**
     * 权限申请结果，子类按需处理
     */
    public void doRequestPermissionsResult(int requestCode, int[] grantResults) {
    }
}
