package com.syviren.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.DummyMessageHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.fragment.HomeFragment;
import com.syviren.store.fragment.MyFragment;
import com.syviren.store.util.JpushUtil;
import com.syviren.store.webservice.service.WSOGetPushTag;
import com.syviren.store.webservice.service.WSOResponse;

/**
 * Main screen: the home and my tabs. Both fragments are added once and then hidden or shown, so
 * they keep their state and get onHiddenChanged on every switch. While this screen lives the app
 * counts as online (App.isLine 1000), so a tapped push opens its page directly.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private HomeFragment homeFragment;
    private MyFragment myFragment;
    private TextView tv_home;
    private TextView tv_my;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        App.isLine = 1000;
        tv_home = (TextView) findViewById(R.id.tv_home);
        tv_my = (TextView) findViewById(R.id.tv_my);
        tv_home.setOnClickListener(this);
        tv_my.setOnClickListener(this);

        homeFragment = new HomeFragment();
        myFragment = new MyFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, homeFragment)
                .add(R.id.fl_content, myFragment)
                .hide(myFragment)
                .commit();
        tv_home.setSelected(true);
        setPushTag();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home:
                showTab(homeFragment, myFragment);
                break;
            case R.id.tv_my:
                onMyClick();
                break;
        }
    }

    /**
     * Shows the my tab; HomeFragment's avatar calls this too.
     */
    public void onMyClick() {
        showTab(myFragment, homeFragment);
    }

    private void showTab(Fragment show, Fragment hide) {
        if (show.isHidden()) {
            getSupportFragmentManager().beginTransaction().hide(hide).show(show).commit();
        }
        tv_home.setSelected(show == homeFragment);
        tv_my.setSelected(show == myFragment);
    }

    /**
     * Asks the server for the current project's push tag and registers it with JPush.
     */
    private void setPushTag() {
        final WSOGetPushTag wsoTag = new WSOGetPushTag();
        wsoTag.setHandler(new SimpleHandler(new DummyMessageHandler(this, wsoTag) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                String tag = wsoTag.getPushTag();
                if (!TextUtils.isEmpty(tag)) {
                    new JpushUtil(MainActivity.this).setTag(tag);
                }
            }
        }));
        wsoTag.reqData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.isLine = 0;
    }

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }
}
