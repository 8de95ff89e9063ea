/*
 * Builds the account settings screen: it shows the signed-in staff name, domain, project name and
 * app version, and sends taps on each row to another screen, a web page, a version check or a
 * logout. The shared globals in SystemEnv and SystemConst drive it. SystemConst.SQ_SHIYONG caches
 * the customer service base address after the first lookup, so later taps skip the network call.
 * onActivityCreated must run initView before the text fields are filled, because the view
 * references stay null until then. Logout asks for confirmation, then asks the server to delete a
 * push tag. On success, server error, I/O error and general error alike, it clears the project and
 * user records and exits the app.
 */
package com.syviren.store.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.syviren.store.R;
import com.syviren.store.SystemConst;
import com.syviren.store.SystemEnv;
import com.syviren.store.activity.ActChangePwd;
import com.syviren.store.activity.ActWeb_About;
import com.syviren.store.activity.ClauseActivity;
import com.syviren.store.activity.invoice.InvoiceListActivity;
import com.syviren.store.activity.opened.EndDateActivity;
import com.syviren.store.common.handler.DummyMessageHandler;
import com.syviren.store.common.handler.LoadingDialogHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.entity.APKInfo;
import com.syviren.store.entity.ImageTable;
import com.syviren.store.util.ActivityUtil;
import com.syviren.store.util.DialogUtil;
import com.syviren.store.util.JpushUtil;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.service.WSODeleteEstatePushTag;
import com.syviren.store.webservice.service.WSOGetNewEquipPadAPKNew;
import com.syviren.store.webservice.service.WSOGetQMobileNoSessionUrl;
import com.syviren.store.webservice.service.WSOResponse;

import java.util.List;

/**
 * Acts as the click listener for all nine clickable views wired in initView, so onClick tells them
 * apart only by view id.
 */
public class MyFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view taken from getView in onActivityCreated; initView and transfer both read it, so it
     * must be set before either runs.
     */
    private View view;
    /**
     * Reused for every launch in onClick and jumpUrl; it only ever holds the most recently built
     * intent.
     */
    private Intent intent;
    private TextView tv_title;
    private TextView tv_project_name;//项目名称
    private LinearLayout ll_date;//查询资产到期时间
    private LinearLayout ll_fapiao;//发票查询
    private LinearLayout ll_my;//关于我们
    private LinearLayout ll_version;//检查更新
    private LinearLayout ll_yinsi;//隐私政策
    private LinearLayout ll_use;//使用协议
    private LinearLayout ll_change_pwd;//修改密码
    private LinearLayout ll_kf;//联系客服

    private TextView tv_exit;
    private TextView tv_version;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IntentFilter intentFilter = new IntentFilter();
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView returns the layout that onCreateView inflated, which is already attached by this
        // point in the lifecycle.
        view = getView();
        // Because initView runs first, the click listeners stay registered even if a null user or
        // project record throws below and the exception is only printed.
        try {
            this.initView();

            tv_title.setText(SystemEnv.getUser().getStaff_name() + " " + SystemEnv.getDomain());

            String name = SystemEnv.getPrj().getProjectname();
            // The name is shown only when it is non-empty and is not the literal text "null";
            // otherwise the layout's default text stays.
            if (!TextUtils.isEmpty(name) && !name.equals("null")) {
                tv_project_name.setText(name);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tv_title = view.findViewById(R.id.tv_title);
        tv_project_name = view.findViewById(R.id.tv_project_name);

        ll_date = view.findViewById(R.id.ll_date);
        ll_date.setOnClickListener(this);
        ll_fapiao = view.findViewById(R.id.ll_fapiao);
        ll_fapiao.setOnClickListener(this);
        ll_my = view.findViewById(R.id.ll_my);
        ll_my.setOnClickListener(this);
        ll_version = view.findViewById(R.id.ll_version);
        ll_version.setOnClickListener(this);
        ll_yinsi = view.findViewById(R.id.ll_yinsi);
        ll_yinsi.setOnClickListener(this);
        ll_use = view.findViewById(R.id.ll_use);
        ll_use.setOnClickListener(this);
        ll_change_pwd = view.findViewById(R.id.ll_change_pwd);
        ll_change_pwd.setOnClickListener(this);
        ll_kf = view.findViewById(R.id.ll_kf);
        ll_kf.setOnClickListener(this);

        tv_exit = view.findViewById(R.id.tv_exit);
        tv_exit.setOnClickListener(this);
        tv_version =view.findViewById(R.id.tv_version);
        // The version label comes from SystemEnv, not from a server call, so it shows the
        // installed build.
        tv_version.setText(SystemEnv.getVersionName());

    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_change_pwd://修改密码
                transfer(ActChangePwd.class);
                break;
            case R.id.ll_date://查询资产到期时间
                intent = new Intent(getActivity(), EndDateActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_fapiao://发票查询
                intent = new Intent(getActivity(), InvoiceListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_kf://客服系统
                // A cached base address opens the page at once; on the first tap the value is
                // empty, so getUrl looks it up, stores it in SystemConst.SQ_SHIYONG and then calls
                // jumpUrl itself.
                if (!TextUtils.isEmpty(SystemConst.SQ_SHIYONG)) {
                    jumpUrl();
                } else {
                    getUrl();
                }
                break;
            case R.id.ll_version://检查更新
                checkVersion();
                break;
            case R.id.ll_my://关于我们
                intent = new Intent(getActivity(), ActWeb_About.class);
                startActivity(intent);
                break;
            case R.id.ll_use://使用协议
                intent = new Intent(getActivity(), ClauseActivity.class);
                intent.putExtra("url", "http://www.company.example/userProtocol/protocol.html?s=pandian");
                intent.putExtra("title", "服务协议");
                startActivity(intent);
                break;
            case R.id.ll_yinsi://隐私政策
                intent = new Intent(getActivity(), ClauseActivity.class);
                intent.putExtra("url", "http://www.company.example/userProtocol/yinsi.html?s=pandian");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.tv_exit://退出
                DialogUtil.confirmIosDialog(getActivity(), "温馨提示", "您确定要退出程序吗？",
                        "确定", "取消", new DialogUtil.DialogSelectListener() {
                            @Override
                            public void yes(String msg) {

                                // Before logging out, the push tag is set to a fixed value and all
                                // pending tasks of the update checker library are cancelled; only
                                // then does exit contact the server.
                                JpushUtil jpushUtil = new JpushUtil(getActivity());
                                jpushUtil.setTag("jpush");
                                AllenVersionChecker.getInstance().cancelAllMission();//取消所有任务
                                exit();
                            }

                            @Override
                            public void no() {

                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * A newer version code on the server offers its download address; otherwise a toast says the
     * app is up to date.
     */
    private void checkVersion() {
        final WSOGetNewEquipPadAPKNew wsoApk = new WSOGetNewEquipPadAPKNew();
        // The server's answer is read in doSuccess through the same wsoApk instance, which is why
        // it is final and captured by the handler.
        wsoApk.setHandler(new SimpleHandler(new LoadingDialogHandler(getActivity(), wsoApk) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                final APKInfo apk = wsoApk.getAPKResult();
                // Example: a server version code of 12 against an installed 11 shows the update
                // dialog; an equal or lower code, or a null result, gives the up-to-date toast.
                if (apk != null && apk.getVersionCode() > SystemEnv.getVersionCode()) {
                    DialogUtil.confirmIosDialog(getActivity(), "发现新版本", apk.getVersionDesc(),
                            "更新", "取消", new DialogUtil.DialogSelectListener() {
                                @Override
                                public void yes(String msg) {
                                    // Update hands the download address to whatever app handles
                                    // ACTION_VIEW, such as a browser; the app itself downloads
                                    // nothing.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apk.getUrl())));
                                }

                                @Override
                                public void no() {
                                }
                            });
                } else {
                    UIUtil.doToast("已是最新版本");
                }
            }
        }));
        // The request carries the stored user's token, and the handler callbacks above run once
        // the response arrives.
        wsoApk.reqData(SystemEnv.getUser().getToken());
    }

    //客服系统跳转
    private void jumpUrl() {
        // A fixed page path is appended directly to the cached base address, so the address must
        // already end with a path separator for the result to be a valid URL.
        String url = SystemConst.SQ_SHIYONG + "NoSession.aspx?url=contactus.aspx&s=Pandian";
        intent = new Intent(getActivity(), ClauseActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "联系客服");
        startActivity(intent);
    }

    /**
     * Opens the given activity with request code 0; if starting it throws, for instance because
     * the activity is not declared, a "not yet available" toast is shown and the error is logged
     * instead of crashing.
     */
    public void transfer(Class<?> activityClass) {
        try {
            startActivityForResult(new Intent(view.getContext(), activityClass), 0);
        } catch (Exception e) {
            Toast.makeText(getActivity(), "该功能尚未开发,敬请期待", Toast.LENGTH_SHORT).show();
            Log.e("transfer", e.toString());
        }
    }



    //客服系统地址
    private void getUrl() {
        // The address lookup goes to the login host, so the global host is switched first. Once
        // the call ends, whatever its outcome, it is switched back to the user's own service
        // address when a user record exists.
        SystemEnv.setHost(SystemConst.LOGIN_FIRST);
        // Kept final so doSuccess can read the parsed response from the same instance that made
        // the request.
        final WSOGetQMobileNoSessionUrl wsoUrl = new WSOGetQMobileNoSessionUrl();
        wsoUrl.setHandler(new SimpleHandler(new DummyMessageHandler(getActivity(), wsoUrl) {
            @Override
            public void doAfterExec() {
                // The host is restored before the superclass hook runs; with no new-user record it
                // is not restored, and the login host stays set.
                if (SystemEnv.getUserNew() != null) {
                    SystemEnv.setHost(SystemEnv.getUserNew().getWebservieurl());
                }
                super.doAfterExec();
            }

            @Override
            protected void doSuccess(WSOResponse<?> response) {
                // Only the first entry of url_table is used; an empty table leaves the cache
                // empty, so the next tap tries the lookup again.
                List<ImageTable> url_table = wsoUrl.getResponse().getDataBase().getUrl_table();
                if (url_table.size() > 0) {
                    SystemConst.SQ_SHIYONG = url_table.get(0).getUrl();
                    jumpUrl();
                }
            }
        }));
        // Unlike the other requests here, this lookup sends no user token.
        wsoUrl.reqData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each overridden callback calls the superclass first, then clears the same three records and
     * ends the app, so logout finishes locally even when deleting the tag fails.
     */
    public void exit() {
        WSODeleteEstatePushTag wsoDeleteEstatePushTag = new WSODeleteEstatePushTag();
        wsoDeleteEstatePushTag.setHandler(new SimpleHandler(new DummyMessageHandler(getActivity(), wsoDeleteEstatePushTag) {

            @Override
            protected void doIOError() {
                super.doIOError();
                SystemEnv.RemovePrj();
                SystemEnv.RemoveUser();
                SystemEnv.RemoveUserNew();
                ActivityUtil.getInstance().exitSystem();
            }

            @Override
            protected void doSuccess(WSOResponse<?> response) {
                super.doSuccess(response);
                SystemEnv.RemovePrj();
                SystemEnv.RemoveUser();
                SystemEnv.RemoveUserNew();
                ActivityUtil.getInstance().exitSystem();
            }

            @Override
            protected void doServerError(String p, int code) {
                super.doServerError(p, code);
                SystemEnv.RemovePrj();
                SystemEnv.RemoveUser();
                SystemEnv.RemoveUserNew();
                ActivityUtil.getInstance().exitSystem();
            }

            @Override
            protected void doError(String error) {
                super.doError(error);
                SystemEnv.RemovePrj();
                SystemEnv.RemoveUser();
                SystemEnv.RemoveUserNew();
                ActivityUtil.getInstance().exitSystem();
            }
        }));
        // The token is read here, before any callback has cleared the user record.
        wsoDeleteEstatePushTag.reqData(SystemEnv.getUser().getToken());
    }

}
