/*
 * Fragment-hosting activity base that registers with App and becomes the network-change receiver
 * in onCreate. With no onResume override, netEvent keeps the last created instance even after
 * returning from another screen.
 */
package com.syviren.store.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.syviren.store.App;
import com.syviren.store.broadcastreceiver.NetBroadcastReceiver;

/**
 * 承载Fragment的界面基类：登记到App以便统一关闭，接收网络变化
 */
public class BaseFragmentActivity extends FragmentActivity implements NetBroadcastReceiver.NetChangeListener {
    /** 当前接收网络变化的界面 */
    public static NetBroadcastReceiver.NetChangeListener netEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        netEvent = this;
        App.addActivity(this);
    }

    /**
     * 网络状态变化，子类按需处理
     */
    @Override
    public void onNetChange(boolean isConnect) {
    }
}
