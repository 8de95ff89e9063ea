package com.syviren.store;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;
import cn.jpush.android.api.JPushInterface;

import com.syviren.store.activity.ClauseActivity;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.DummyMessageHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.entity.ImageTable;
import com.syviren.store.util.DialogUtil;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.service.WSOGetQMobileNoSessionUrl;
import com.syviren.store.webservice.service.WSOResponse;

import java.util.List;

/**
 * Splash entry screen that gates startup on the agreement dialogs, then routes the user. On the
 * first run a "yes" stores consent and runs initData. A "no" shows a second dialog that either
 * reopens the first dialog or closes the screen. initData starts JPush and JShare each time it
 * runs. On the first run it clears the first-run flag, refreshes the shortcut and opens ActGuide.
 * Otherwise it fetches the no-session URL and opens ClauseActivity at the shop login page.
 */
public class ActWelcome extends BaseActivity {
    private Intent intent1;
    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_AppSplashTheme);
        // initSystem clears this flag, so the agreement dialogs and the guide appear on one launch
        // only.
        if (SystemEnv.isFirstRun()) {
            DialogUtil.xieYiDialog(this, new DialogUtil.DialogSelectListener() {
                @Override
                public void yes(String paramString) {
                    SystemEnv.setAgreeYinsi(true);
                    getPermission();

                }

                @Override
                public void no() {
                    xieyi2();
                }
            });
        } else {
            initData();
        }
    }

    /**
     * The argument is ignored. The activity finishes after starting ClauseActivity, so Back does
     * not return to the splash.
     */
    private void jumpUrl(int hehe) {
        // The path is appended with no separator: for a url of X the result is
        // XNoSession.aspx?url=shoppingH5/login2.html&s=xiaomaibu.
        String url3 = url + "NoSession.aspx?url=shoppingH5/login2.html&s=xiaomaibu";
        Intent intent = new Intent(this, ClauseActivity.class);
        intent.putExtra("url", url3);
        startActivity(intent);
        this.finish();
    }

    private void getUrl(int flag) {
        SystemEnv.setHost(SystemConst.LOGIN_FIRST);

        WSOGetQMobileNoSessionUrl wsoUrl = new WSOGetQMobileNoSessionUrl();
        wsoUrl.setHandler(new SimpleHandler(new DummyMessageHandler(this, wsoUrl) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                List<ImageTable> url_table = wsoUrl.getResponse().getDataBase().getUrl_table();
                // With an empty table nothing is opened, and the splash stays on screen.
                if (url_table.size()>0) {
                    url = url_table.get(0).getUrl();

                    Log.d("898988", "doSuccess: "+url);
                    SystemConst.SQ_SHIYONG = url;
                    jumpUrl(flag);

                }

            }
        }));
        wsoUrl.reqData();
    }

    /**
     * No permission is requested here; it only clears the finish flag in SystemEnv and runs
     * initData.
     */
    public void getPermission() {
        SystemEnv.setFinish(false);
        initData();
    }

    @Override
    public void doRequestPermissionsResult(int requestCode, int[] grantResults) {
        // Only the first entry of grantResults is checked. Both outcomes continue startup the same
        // way; a refusal only adds a toast.
        if (requestCode == 211) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 允许全部授予
                SystemEnv.setFinish(false);
                initData();
            } else {
                // 必要的权限授予失败
                UIUtil.doToast("权限请求失败");
                SystemEnv.setFinish(false);
                initData();
            }
        }
    }

    public void xieyi2() {
        DialogUtil.xieYiDialog2(this, new DialogUtil.DialogSelectListener() {
            @Override
            public void yes(String paramString) {
                // Agreeing on the second dialog reopens the first one. Declining there calls
                // xieyi2 again, so the two dialogs alternate until the user agrees or quits.
                DialogUtil.xieYiDialog(ActWelcome.this, new DialogUtil.DialogSelectListener() {
                    @Override
                    public void yes(String paramString) {
                        SystemEnv.setAgreeYinsi(true);
                        getPermission();
                    }

                    @Override
                    public void no() {
                        xieyi2();
                    }
                });
            }

            @Override
            public void no() {
                // Declining the second dialog closes the screen before any SDK is started.
                finish();

            }
        });
    }

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }

    private void initAPPSDK() {


        // This runs on every launch that reaches initData, not only the first.
        JPushInterface.init(this);            // 初始化 JPush
        // A push service stopped earlier is resumed right after init, so notifications arrive
        // again.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);    // 初始化之后恢复推送
        }

        Log.e(">>>111", "registrationId： " + JPushInterface.getRegistrationID(this));

        JShareInterface.init(this, new PlatformConfig()
                .setWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        );
    }

    private void initSystem() {
        // Checked again because initData calls this only inside its own first-run branch. Clearing
        // the flag here is what sends later launches to getUrl.
        if (SystemEnv.isFirstRun()) {
            SystemEnv.setFirstRun(false);
            // The shortcut is removed before it is added.
            UIUtil.delShortcut(this);
            UIUtil.addShortCut(this);
        }
    }

    private void initData() {
        initAPPSDK();
        if (SystemEnv.isFirstRun()) {
            initSystem();
            // The guide replaces this screen, and getUrl is skipped on this launch.
            startActivity(new Intent(this, ActGuide.class));
            finish();

        } else {
            getUrl(1);



        }
    }

}
