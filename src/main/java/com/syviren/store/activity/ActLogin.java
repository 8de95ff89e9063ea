/*
 * Sign-in screen that takes a phone number, a domain and a password, checks them locally, then
 * runs three chained server calls. The first is a routing call on the fixed login host, and the
 * login call follows on the service address the routing call yields. An advert lookup comes last
 * and opens either the ad screen or the project screen before this one closes. SystemEnv.setHost
 * is switched between steps, so each call is preceded by the host it needs. The loading dialog
 * shown on submit is dismissed by LoginHandler when a sign-in step fails, or by the advert step
 * when it completes. The screen also links to the agreement, privacy and support pages, trial
 * mode, password recovery and an introduction PDF.
 */
package com.syviren.store.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syviren.store.AdInfoActivity;
import com.syviren.store.R;
import com.syviren.store.SystemConst;
import com.syviren.store.SystemEnv;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.DummyMessageHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.entity.PdfInfo;
import com.syviren.store.util.Constant;
import com.syviren.store.util.DialogUtil;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.IWSO;
import com.syviren.store.webservice.SimpleStatus;
import com.syviren.store.webservice.service.WSOGetAllLogin;
import com.syviren.store.webservice.service.WSOLogin;
import com.syviren.store.webservice.service.WSOResponse;
import com.syviren.store.webservice.service.tryout.WSOGetAppAdvertisementNew;
import com.syviren.store.webservice.service.tryout.WSOGetGongNengJieShao;
import com.syviren.store.widget.LoadingDialog;

import java.util.List;

/**
 * 登录窗口
 */

public class ActLogin extends BaseActivity {
    /**
     * Set to 1 by the "relogin" extra, in which case initView pre-fills the phone number from the
     * stored user.
     */
    private int relogin = 0;
    /**
     * url is fixed from SystemConst in initView; phone, domain and password are captured on submit
     * and read later by the login callbacks.
     */
    private String phoneNum, mimaNum, url, domain;
    private LoadingDialog loading;
    /**
     * Shared by the click paths and the advert callback; each path reassigns it before starting an
     * activity.
     */
    private Intent intent;
    @BindView(R.id.et_mima)
    EditText et_mima;
    @BindView(R.id.img_mima)
    ImageView img_mima;
    @BindView(R.id.et_zhanghao)
    EditText et_zhanghao;
    @BindView(R.id.et_zhanghao_domain)
    EditText et_zhanghao_domain;
    /**
     * 0 means masked, 1 means plain; flipped by each click on the eye icon.
     */
    private int showPwd = 0;
    @BindView(R.id.tv_use)
    TextView tv_use;
    @BindView(R.id.cb_select)
    CheckBox cb_select;
    @BindView(R.id.tv_yinsi)
    TextView tv_yinsi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_login);
        // Binding must follow setContentView so the annotated views exist, and precede initView,
        // which writes to them.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // Defaults to 0 when the extra is absent, which clears the phone field.
            relogin = getIntent().getIntExtra("relogin", 0);
        }

        initView();
    }

    public void initView() {
        url = SystemConst.SQ_SHIYONG;
        // Pre-fills the last domain stored in SystemEnv, if any.
        if (SystemEnv.getDomain() != null) {
            et_zhanghao_domain.setText(SystemEnv.getDomain());
        }
        // When relogin is 1 and the stored user has no mobile, a toast is shown and the field is
        // left untouched. When relogin is 1 with no stored user, nothing is filled.
        if (1 == relogin) {
            if (SystemEnv.getUser() != null) {
                if (TextUtils.isEmpty(SystemEnv.getUser().getMobile())) {
                    UIUtil.doToast("账号错误，请联系管理员！");
                    return;
                }
                et_zhanghao.setText(SystemEnv.getUser().getMobile());
            }
        } else {
            et_zhanghao.setText("");
        }
    }

    @OnClick({R.id.btn_login, R.id.img_mima, R.id.tv_use, R.id.tv_yinsi, R.id.tv_kf, R.id.cb_select, R.id.tv_shiyong,
            R.id.btn_forget, R.id.tv_present})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_forget://忘记密码
                transfer(ForgetActivity.class);
                break;
            case R.id.tv_present:
                getPresentUrl();
                break;
            case R.id.tv_kf://在线客服
                // url is always assigned from a constant in initView, so this only skips an empty
                // constant.
                if (!TextUtils.isEmpty(url)) {
                    jumpUrl(1);
                }
                break;
            case R.id.tv_shiyong://试用
                intent = new Intent(this, TryOutActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_use:// 用户协议
                if (!TextUtils.isEmpty(url)) {
                    jumpUrl(2);
                }
                break;
            case R.id.tv_yinsi://隐私政策
                intent = new Intent(this, ClauseActivity.class);
                intent.putExtra("url", "http://www.shop.example/userProtocol/yinsi.html?s=pandian");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.cb_select://选择协议
                // A CheckBox toggles before its click runs, so an unchecked state here means the
                // user just cleared it. Accepting the dialog re-checks the box, and declining
                // moves on to xieyi2.
                if (!cb_select.isChecked()) {
                    DialogUtil.xieYiDialog(this, new DialogUtil.DialogSelectListener() {
                        @Override
                        public void yes(String result) {
                            cb_select.setChecked(true);
                        }

                        @Override
                        public void no() {
                            xieyi2();
                        }
                    });
                }
                break;
            case R.id.img_mima:
                if (showPwd == 0) {
                    img_mima.setImageResource(R.mipmap.password_show);
                    /* 明文显示 */
                    et_mima.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    if (!TextUtils.isEmpty(et_mima.getText().toString())) {
                        et_mima.setSelection(et_mima.getText().toString().length());
                    }
                    showPwd = 1;
                } else {
                    img_mima.setImageResource(R.mipmap.password_conceal);
                    et_mima.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    if (!TextUtils.isEmpty(et_mima.getText().toString())) {
                        et_mima.setSelection(et_mima.getText().toString().length());
                    }
                    showPwd = 0;
                }
                break;
            case R.id.btn_login:
                try {
                    phoneNum = et_zhanghao.getText().toString().trim();
                    domain = et_zhanghao_domain.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneNum)) {
                        UIUtil.doToast("请输入您的手机号");
                        return;
                    }
                    // The number must be exactly 11 characters, so 10 or 12 are rejected; whether
                    // they are digits is not checked here.
                    if (phoneNum.length() < 11 || phoneNum.length() > 11) {
                        UIUtil.doToast("请检查手机号码是否输入正确");
                        return;
                    }
                    if (TextUtils.isEmpty(domain)) {
                        UIUtil.doToast("请输入您的域名");
                        return;
                    }
                    // The domain must be 1 to 20 characters after trimming; a 21-character domain
                    // is rejected.
                    if (domain.length() < 1 || domain.length() > 20) {
                        UIUtil.doToast("请检查域名长度是否正确");
                        return;
                    }
                    // The password is read only after the phone and domain have passed.
                    mimaNum = et_mima.getText().toString().trim();
                    if (TextUtils.isEmpty(mimaNum)) {
                        UIUtil.doToast("请输入您的密码");
                        return;
                    }
                    // Back can cancel the dialog, but an outside touch cannot; on its own path it
                    // stays up across all three requests.
                    loading = new LoadingDialog(this, 0, "正在登录,请稍等...");
                    loading.setCanceledOnTouchOutside(false);
                    loading.setCancelable(true);
                    loading.show();
                    login();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void jumpUrl(int type) {
        intent = new Intent(this, ClauseActivity.class);
        if (type == 1) {
            // Type 1 appends the support page path to url; any other type opens the fixed service
            // agreement page.
            intent.putExtra("url", url + "NoSession.aspx?url=contactus.aspx&s=Pandian");
            intent.putExtra("title", "联系客服");
        } else {
            intent.putExtra("url", "http://www.company.example/userProtocol/protocol.html?s=pandian");
            intent.putExtra("title", "服务协议");
        }
        startActivity(intent);
    }

    /**
     * AllLogin on the login host routes mobile and domain to the user's service address, where
     * LoginNewNew checks the password and stores the user.
     */
    private void login() {
        // The routing call always goes to the fixed LOGIN_FIRST host, whatever host was set
        // before.
        SystemEnv.setHost(SystemConst.LOGIN_FIRST);
        final WSOGetAllLogin wsoAll = new WSOGetAllLogin();
        wsoAll.setHandler(new SimpleHandler(new LoginHandler(wsoAll) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                wsoAll.getTokenResult();
                // After the routing result is read, the service address from
                // SystemEnv.getUserNew() becomes the host for the password login.
                SystemEnv.setHost(SystemEnv.getUserNew().getWebservieurl());
                final WSOLogin wsoLogin = new WSOLogin();
                wsoLogin.setHandler(new SimpleHandler(new LoginHandler(wsoLogin) {
                    @Override
                    protected void doSuccess(WSOResponse<?> response) {
                        wsoLogin.getTokenResult();
                        SystemEnv.RemovePrj();
                        getAppAd();
                    }
                }));
                wsoLogin.reqData(phoneNum, mimaNum);
            }
        }));
        // Sends the phone, password and domain; the login call later reuses the same phone and
        // password.
        wsoAll.reqData(phoneNum, mimaNum, domain);
    }

    /**
     * Opens the ad screen when the server has an advert (displayway 1), else the project choice.
     */
    private void getAppAd() {
        final WSOGetAppAdvertisementNew wsogaan = new WSOGetAppAdvertisementNew();
        wsogaan.setHandler(new SimpleHandler(new DummyMessageHandler(this, wsogaan) {
            @Override
            public void doAfterExec() {
                loading.dismiss();
                // A missing response is treated like an empty advert list, so the user still
                // reaches the project screen.
                List<PdfInfo> ads = wsogaan.getResponse() == null ? null
                        : wsogaan.getResponse().getDataBase().getAdvertisement_table();
                if (ads != null && ads.size() > 0) {
                    // The first advert is stored in Constant.info before AdInfoActivity is opened.
                    Constant.info = ads.get(0);
                    intent = new Intent(ActLogin.this, AdInfoActivity.class);
                } else {
                    intent = new Intent(ActLogin.this, GetAllProjectActivity.class);
                }
                // Both targets receive isfirstlogin=1, and finish() removes the sign-in screen
                // from the back stack.
                intent.putExtra("isfirstlogin", 1);
                startActivity(intent);
                finish();
            }
        }));
        wsogaan.reqData(1);
    }

    /**
     * Closes the loading dialog when a sign-in call ends without success; the base handling then
     * shows the message.
     */
    private class LoginHandler extends DummyMessageHandler {
        LoginHandler(IWSO<? extends WSOResponse<?>> wso) {
            super(ActLogin.this, wso);
        }

        @Override
        public void doAfterExec() {
            // On success the dialog is left open for the next step in the chain; every other
            // status closes it before the base handling runs.
            if (wso.getStatus() != SimpleStatus.SUCCESS) {
                loading.dismiss();
            }
            super.doAfterExec();
        }
    }

    /**
     * Second-stage agreement dialog: accepting reopens the first dialog, and declining there
     * returns here. The loop ends only when the user checks the box or declines here, which closes
     * the screen.
     */
    public void xieyi2() {
        DialogUtil.xieYiDialog2(this, new DialogUtil.DialogSelectListener() {
            @Override
            public void yes(String result) {
                DialogUtil.xieYiDialog(ActLogin.this, new DialogUtil.DialogSelectListener() {
                    @Override
                    public void yes(String result) {
                        cb_select.setChecked(true);

                    }

                    @Override
                    public void no() {
                        xieyi2();
                    }
                });
            }

            @Override
            public void no() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still showing when the activity is destroyed mid-request, so its
        // window does not outlive the activity.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        super.onDestroy();
    }

    private void getPresentUrl() {
        // When a routed user exists, points the host and NPC_URL at that user's addresses;
        // otherwise the current host is kept.
        if (SystemEnv.getUserNew() != null) {
            SystemEnv.setHost(SystemEnv.getUserNew().getWebservieurl());
            SystemConst.NPC_URL = SystemEnv.getUserNew().getApp2pcpushUrl();
        }
        final WSOGetGongNengJieShao wsoUrl = new WSOGetGongNengJieShao();
        wsoUrl.setHandler(new SimpleHandler(new DummyMessageHandler(this, wsoUrl) {
            @Override
            protected void doSuccess(WSOResponse<?> data) {
                // The first entry's img_url is opened as a PDF in a browser; an empty list shows a
                // toast asking for support instead.
                List<PdfInfo> advertisement_table = wsoUrl.getResponse().getDataBase().getAdvertisement_table();
                if (advertisement_table != null && advertisement_table.size() > 0) {
                    PdfInfo pdfInfo = advertisement_table.get(0);
                    openPDFInBrowser(ActLogin.this, pdfInfo.getImg_url());
                } else {
                    UIUtil.doToast("没有介绍文件，请联系客服上传！");
                }
            }
        }));
        wsoUrl.reqData();
    }

    /**
     * 浏览器方式打開PDF
     *
     * @param context  上下文
     * @param filePath 必须是全路径名
     */
    public static void openPDFInBrowser(Context context, String filePath) {
        Uri uri = Uri.parse(filePath);
        Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
        // The browser application-id extra tells a browser which app sent the request, letting it
        // reuse that app's tab.
        mIntent.putExtra("com.android.browser.application_id", context.getPackageName());
        try {
            context.startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the view intent, only a warning is logged and the user sees
            // nothing.
            Log.w("error", "Activity was not found for intent, " + mIntent.toString());
        }
    }

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with result code 1 clears the password field; other results leave it
        // unchanged.
        if (requestCode == 0 && resultCode == 1) {
            et_mima.setText("");
        }
    }
}
