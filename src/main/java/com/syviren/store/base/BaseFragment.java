/*
 * Base fragment that makes itself the static network-change receiver when created. netEvent here
 * is separate from the activities' field and holds the most recently created fragment, not
 * necessarily the visible one.
 */
package com.syviren.store.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.syviren.store.broadcastreceiver.NetBroadcastReceiver;

/**
 * Fragment基类：接收网络变化
 */
public class BaseFragment extends Fragment implements NetBroadcastReceiver.NetChangeListener {
    /** 当前接收网络变化的Fragment */
    public static NetBroadcastReceiver.NetChangeListener netEvent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        netEvent = this;
    }

    /**
     * 网络状态变化，子类按需处理
     */
    @Override
    public void onNetChange(boolean isConnect) {
    }
}
