/*
 * Runs the SMS check that must pass before ForgetPswActivity opens. onCreate reads the phoneNum,
 * url, custid and staffid extras. Tapping getYZM starts a TimeCount on that button and requests a
 * code through WSOSendValidCodeForEstate; a successful send stores the returned token. Submitting
 * sends that token with the typed code to WSOCheckingValidCode. An error code of 0 forwards all
 * four extras to ForgetPswActivity and closes this screen. Submitting before any send has
 * succeeded sends a null token.
 */
package com.syviren.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syviren.store.R;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.DummyMessageHandler;
import com.syviren.store.common.handler.LoadingDialogHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.entity.LoginUserNew;
import com.syviren.store.entity.TimeCount;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.service.WSOCheckingValidCode;
import com.syviren.store.webservice.service.WSOResponse;
import com.syviren.store.webservice.service.WSOSendValidCodeForEstate;

public class VerificationActivity extends BaseActivity implements View.OnClickListener {
    TextView tvTitle;
    ImageView imgBack;
    TextView phone;
    EditText forgetPhone;
    TextView getYzm;
    TextView yzm;
    EditText forget_yzm;
    TextView forgetBtn;
    /**
     * Set only by a successful code request. It stays null until then, and a later successful
     * request replaces it.
     */
    private String token;
    String phoneNum, custid, staffid,url;
    TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        Intent intent = getIntent();
        phoneNum = intent.getStringExtra("phoneNum");
        url=intent.getStringExtra("url");
        custid = intent.getStringExtra("custid");
        staffid = intent.getStringExtra("staffid");
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imgBack = (ImageView) findViewById(R.id.img_back);
        phone = (TextView) findViewById(R.id.phone);
        forgetPhone = (EditText) findViewById(R.id.forget_phone);
        getYzm = (TextView) findViewById(R.id.getYZM);
        yzm = (TextView) findViewById(R.id.yzm);
        forget_yzm = (EditText) findViewById(R.id.forget_yzm);
        forgetBtn = (TextView) findViewById(R.id.forget_btn);

        imgBack.setOnClickListener(this);
        getYzm.setOnClickListener(this);
        forgetBtn.setOnClickListener(this);
        // TimeCount is given 120000 ms and 1000 ms, which is 120 steps of one second, together
        // with the getYzm view.
        timeCount = new TimeCount(120000L, 1000L, getYzm);
        tvTitle.setText("短信验证");
        // The string concatenation makes a missing phoneNum extra appear as the text "null"
        // instead of throwing.
        forgetPhone.setHint("" + phoneNum);
    }


    private void SendValidCodeForEstate() {
        final WSOSendValidCodeForEstate wsos = new WSOSendValidCodeForEstate();
        wsos.setHandler(new SimpleHandler(new DummyMessageHandler(this, wsos) {
            @Override
            protected void doSuccess(WSOResponse<?> wsoResponse) {
                super.doSuccess(wsoResponse);
                LoginUserNew mUser = wsos.getTokenResult();
                // The token changes only when both the user and its token are non-null. Otherwise
                // the previous token is kept.
                if (mUser != null && mUser.getToken() != null) {
                    token = mUser.getToken();
                }
            }

            @Override
            protected void doServerError(String msg, int code) {
                super.doServerError(msg, code);
            }

        }));
        wsos.reqData(phoneNum, custid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getYZM://获取验证码
                // The timer starts before the request is sent and whatever its outcome, and each
                // tap does both steps again.
                timeCount.start();
                SendValidCodeForEstate();
                break;
            case R.id.img_back://关闭界面
                finish();
                break;
            case R.id.forget_btn://提交 验证
                submitEME();
                break;
        }
    }

    private void submitEME() {
        final WSOCheckingValidCode code = new WSOCheckingValidCode();
        code.setHandler(new SimpleHandler(new LoadingDialogHandler(this, code) {
            @Override
            protected void doSuccess(WSOResponse<?> wsoResponse) {
                super.doSuccess(wsoResponse);
                // Reaching doSuccess does not mean the code matched. Only error code 0 continues,
                // and any other code shows the server's error message as a toast.
                if (wsoResponse.Error.getErrorCode() == 0) {
                    Intent intent = new Intent(VerificationActivity.this, ForgetPswActivity.class);
                    intent.putExtra("mobile", phoneNum);
                    intent.putExtra("staffid",staffid);
                    intent.putExtra("custid",custid);
                    intent.putExtra("url",url);
                    startActivity(intent);
                    // Finishing here means that going back from ForgetPswActivity skips this
                    // screen.
                    finish();
                } else {
                    UIUtil.doToast(""+wsoResponse.Error.getErrorMessage());
                }
            }

            @Override
            protected String getMessage() {
                return "正在验证...";
            }
        }));
        // The typed code is trimmed, so surrounding spaces do not cause a mismatch.
        code.reqData(token,forget_yzm.getText().toString().trim());
    }

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }



}
