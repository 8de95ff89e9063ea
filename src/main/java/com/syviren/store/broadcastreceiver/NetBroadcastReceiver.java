/*
 * Receives connectivity-change broadcasts, checks through NetworkUtil whether the device is now
 * connected, and passes that one boolean to the static netEvent listeners on BaseActivity,
 * BaseFragment and BaseFragmentActivity. Each of the three static fields is checked for null on
 * its own, so any, all or none of them may be notified per broadcast.
 */
package com.syviren.store.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.syviren.store.base.BaseActivity;
import com.syviren.store.base.BaseFragment;
import com.syviren.store.base.BaseFragmentActivity;
import com.syviren.store.util.NetworkUtil;

public class NetBroadcastReceiver extends BroadcastReceiver{
    //自定义接口
    public interface NetChangeListener {
        void onNetChange(boolean isConnect);
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        //如果相等的话就说明网络状态发生了变化
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

            // Computed once so that all three listeners receive the same value for this broadcast.
            boolean isConnect = NetworkUtil.isNetworkConnected(context);
            if (BaseActivity.netEvent!=null){
                BaseActivity.netEvent.onNetChange(isConnect);
            }
            if (BaseFragment.netEvent!=null){
                BaseFragment.netEvent.onNetChange(isConnect);
            }
            if (BaseFragmentActivity.netEvent!=null){
                BaseFragmentActivity.netEvent.onNetChange(isConnect);
            }

        }
    }
}
