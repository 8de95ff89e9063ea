/*
 * Handles the whole trial sign-up flow. Tapping get code first checks the mobile number and starts
 * the countdown. route() then points SystemEnv at LOGIN_FIRST, signs in to the trial domain, moves
 * the host to that user's service URL and calls sendCode, which keeps the returned token. Submit
 * checks the form and needs that token; checkCode checks the code against it and only on success
 * calls apply, which shows the result. The token field and the host held in SystemEnv are the
 * state the steps share, so get code must succeed before submit can go past its checks.
 */
package com.syviren.store.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syviren.store.R;
import com.syviren.store.SystemConst;
import com.syviren.store.SystemEnv;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.DummyMessageHandler;
import com.syviren.store.common.handler.LoadingDialogHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.entity.TimeCount;
import com.syviren.store.entity.TryOutInfo;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.service.WSOGetAllLogin;
import com.syviren.store.webservice.service.WSOResponse;
import com.syviren.store.webservice.service.tryout.WSOCheckingValidCode;
import com.syviren.store.webservice.service.tryout.WSOSendPushToTrial;
import com.syviren.store.webservice.service.tryout.WSOSendValidCodeForEstateNew;
import com.syviren.store.webservice.service.tryout.WSOTryoutUsePaicheNew;

import java.util.List;

/**
 * Trial application: company, name, mobile and SMS code. The tryout requests read the custid of
 * the stored new-style user, so sending a code first routes to the trial domain through AllLogin
 * (as ForgetActivity does). A checked code creates the trial account, whose login rows are shown,
 * and SendPushToTrial tells the staff about it.
 */
public class TryOutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Domain passed to AllLogin; OpenRenewalActivity compares SystemEnv.getDomain() with this same
     * value to tell trial accounts apart.
     */
    private static final String TRIAL_DOMAIN = "inhe8pandian";
    private EditText et_company;
    private EditText et_name;
    private EditText et_mobile;
    private EditText et_code;
    private TextView tv_getcode;
    private TimeCount timeCount;
    /** Token of the last code sent; the code is checked against it. */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_out);
        et_company = (EditText) findViewById(R.id.et_company);
        et_name = (EditText) findViewById(R.id.et_name);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_getcode = (TextView) findViewById(R.id.tv_getcode);
        tv_getcode.setOnClickListener(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        // Two minutes with a one-second tick, driving tv_getcode.
        timeCount = new TimeCount(120000L, 1000L, tv_getcode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_getcode:
                if (checkMobile()) {
                    // The countdown starts before the request, so it runs even when routing or
                    // sending fails.
                    timeCount.start();
                    route(mobile());
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private String mobile() {
        // Read from the field on every call and trimmed, so surrounding spaces don't count toward
        // the 11-character check.
        return et_mobile.getText().toString().trim();
    }

    private boolean checkMobile() {
        if (TextUtils.isEmpty(mobile())) {
            UIUtil.doToast("请输入您的手机号");
            return false;
        }
        // Only the length is checked here, so any trimmed 11-character entry passes.
        if (mobile().length() != 11) {
            UIUtil.doToast("请检查手机号码是否输入正确");
            return false;
        }
        return true;
    }

    /**
     * Routes to the trial domain's service address, then sends the code.
     */
    private void route(final String mobile) {
        // AllLogin has to go to the login-first server; after it succeeds the host is switched to
        // the returned user's service URL so the code request reaches that server.
        SystemEnv.setHost(SystemConst.LOGIN_FIRST);
        final WSOGetAllLogin wsoLogin = new WSOGetAllLogin();
        wsoLogin.setHandler(new SimpleHandler(new LoadingDialogHandler(this, wsoLogin) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                wsoLogin.getTokenResult();
                SystemEnv.setHost(SystemEnv.getUserNew().getWebservieurl());
                sendCode(mobile);
            }
        }));
        // The mobile and domain go with a fixed password value.
        wsoLogin.reqData(mobile, "COMMON_PASSWORD_PLACEHOLDER", TRIAL_DOMAIN);
    }

    private void sendCode(String mobile) {
        final WSOSendValidCodeForEstateNew wsoCode = new WSOSendValidCodeForEstateNew();
        wsoCode.setHandler(new SimpleHandler(new DummyMessageHandler(this, wsoCode) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                // Stored only on success. A later failed send keeps the earlier token, so submit's
                // null check passes once any send has succeeded.
                token = wsoCode.getHttpResult();
                UIUtil.doToast("验证码已发送");
            }
        }));
        wsoCode.reqData(mobile);
    }

    private void submit() {
        String company = et_company.getText().toString().trim();
        String name = et_name.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        // Checks run in order and stop at the first failure, so one toast shows at a time;
        // checkMobile toasts by itself, hence the bare return.
        if (TextUtils.isEmpty(company)) {
            UIUtil.doToast("请输入公司名称");
        } else if (TextUtils.isEmpty(name)) {
            UIUtil.doToast("请输入您的姓名");
        } else if (!checkMobile()) {
            return;
        } else if (TextUtils.isEmpty(code)) {
            UIUtil.doToast("请输入验证码");
        } else if (token == null) {
            UIUtil.doToast("请先获取验证码");
        } else {
            checkCode(company, name, code);
        }
    }

    private void checkCode(final String company, final String name, String code) {
        WSOCheckingValidCode wsoCheck = new WSOCheckingValidCode();
        wsoCheck.setHandler(new SimpleHandler(new LoadingDialogHandler(this, wsoCheck) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                apply(company, name);
            }
        }));
        // The code is sent together with the token of the last send; apply runs only when the
        // server accepts them.
        wsoCheck.reqData(token, code);
    }

    /**
     * Creates the trial account and shows its login rows.
     */
    private void apply(String company, String name) {
        final WSOTryoutUsePaicheNew wsoTry = new WSOTryoutUsePaicheNew();
        wsoTry.setHandler(new SimpleHandler(new LoadingDialogHandler(this, wsoTry) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                List<TryOutInfo> rows = wsoTry.getResponse();
                // A null or empty answer leaves the form visible so the user can try again.
                if (rows == null || rows.isEmpty()) {
                    UIUtil.doToast("申请失败，请稍后重试");
                    return;
                }
                // Only the first row is shown.
                TryOutInfo info = rows.get(0);
                ((TextView) findViewById(R.id.tv_account)).setText("登录账号：" + info.getMobile());
                ((TextView) findViewById(R.id.tv_domain)).setText("单位ID：" + info.getDomainname());
                ((TextView) findViewById(R.id.tv_pwd)).setText("初始密码：" + info.getPwd());
                ((TextView) findViewById(R.id.tv_enddate)).setText("试用到期：" + info.getEnddate());
                // The form is swapped for the result panel, so a second submit can't be tapped.
                findViewById(R.id.ll_form).setVisibility(View.GONE);
                findViewById(R.id.ll_result).setVisibility(View.VISIBLE);
                // SendPushToTrial signs with the token of the user signed in on this device.
                if (SystemEnv.getUser() != null) {
                    new WSOSendPushToTrial().reqData(SystemEnv.getUser().getToken());
                }
            }
        }));
        // The mobile is read from the field again at this moment.
        wsoTry.reqData(company, name, mobile());
    }

    @Override
    protected void onDestroy() {
        // Cancelled so the countdown stops updating tv_getcode once the screen is gone.
        timeCount.cancel();
        super.onDestroy();
    }

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return true;
    }
}
