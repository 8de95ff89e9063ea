/*
 * Runs the forgot-password flow: validates a phone number and unit ID, looks the account up, then
 * fetches the user's reset record and opens VerificationActivity with it. A click on forget_btn
 * calls doCheckNumber, which on valid input calls forget_submit. forget_submit's success callback
 * calls getTokenResult, then getUserEmail with the web-service URL and custid read from
 * SystemEnv.getUserNew(). Each request step first switches the shared SystemEnv host, and the
 * phoneNum and domain fields carry the typed values between steps. The radio group records the
 * chosen send method in pwdsendmethod.
 */
package com.syviren.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syviren.store.R;
import com.syviren.store.SystemConst;
import com.syviren.store.SystemEnv;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.DummyMessageHandler;
import com.syviren.store.common.handler.LoadingDialogHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.entity.ResetTable;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.service.WSOGetAllLogin;
import com.syviren.store.webservice.service.WSOGetUserEmailForEstate;
import com.syviren.store.webservice.service.WSOResponse;

public class ForgetActivity extends BaseActivity implements View.OnClickListener {
    ImageView img_back;
    EditText forget_phone;
    EditText forget_domail;
    RadioGroup forget_yz;
    RadioButton forget_dx;
    RadioButton forget_email;
    TextView forget_btn;
    private String phoneNum;
    private String domain;
    /**
     * 0 when forget_dx is checked, 1 for forget_email; it starts at 0.
     */
    private int pwdsendmethod = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        initView();
    }

    private void initView() {
        img_back = ((ImageView) findViewById(R.id.img_back));
        forget_phone = ((EditText) findViewById(R.id.forget_phone));
        forget_domail = ((EditText) findViewById(R.id.forget_domail));
        forget_yz = ((RadioGroup) findViewById(R.id.forget_yz));
        forget_dx = ((RadioButton) findViewById(R.id.forget_dx));
        forget_email = ((RadioButton) findViewById(R.id.forget_email));
        forget_btn = ((TextView) findViewById(R.id.forget_btn));

        img_back.setOnClickListener(this);
        forget_btn.setOnClickListener(this);
        forget_yz.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two buttons leave the value unchanged.
                switch (checkedId) {
                    case R.id.forget_dx:
                        pwdsendmethod = 0;
                        break;
                    case R.id.forget_email:
                        pwdsendmethod = 1;
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.forget_btn:
                doCheckNumber();
                break;
        }
    }

    public void doCheckNumber() {
        // Both inputs are trimmed first, so surrounding spaces affect neither the emptiness nor
        // the length checks.
        phoneNum = forget_phone.getText().toString().trim();
        domain = forget_domail.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            UIUtil.doToast("请输入您的手机号");
            return;
        }
        // Only exactly 11 characters pass; a 10-character entry, for example, gets the second
        // toast. The characters themselves are not checked here.
        if (phoneNum.length() < 11 || phoneNum.length() > 11) {
            UIUtil.doToast("请检查手机号码是否输入正确");
            return;
        }
        if (TextUtils.isEmpty(domain)) {
            UIUtil.doToast("请输入您的单位ID");
            return;
        }
        // Empty input is already rejected above, so in practice this caps the unit ID at 20
        // characters; 21 fails.
        if (domain.length() < 1 || domain.length() > 20) {
            UIUtil.doToast("请检查单位ID长度是否正确");
            return;
        }
        forget_submit();
    }

    private void forget_submit() {
        // The lookup starts from the fixed LOGIN_FIRST host; this is set on each submit because
        // getUserEmail later changes the shared host.
        SystemEnv.setHost(SystemConst.LOGIN_FIRST);
        final WSOGetAllLogin wso = new WSOGetAllLogin();
        wso.setHandler(new SimpleHandler(new LoadingDialogHandler(this, wso) {

            @Override
            protected String getMessage() {
                return "正在验证信息，请稍等...";
            }

            @Override
            protected void doSuccess(WSOResponse<?> response) {
                // Only error code 0 continues; any other code shows the server's message instead.
                if (response.Error.getErrorCode().intValue() == 0) {
                    // Any exception here, including a missing user, is printed and shown as the
                    // generic error toast; the screen stays open.
                    try {
                        ((WSOGetAllLogin) wso).getTokenResult();
                        getUserEmail(SystemEnv.getUserNew().getWebservieurl(), SystemEnv.getUserNew().getCustid());
                    } catch (Exception e) {
                        e.printStackTrace();
                        UIUtil.doToast(R.string.wso_error);
                    }
                } else {
                    UIUtil.doToast(response.Error.getErrorMessage());
                }
            }

        }));

        // Sends the phone number, a fixed literal in the second position, and the unit ID; the
        // result arrives in doSuccess above.
        wso.reqData(phoneNum, "COMMON_PASSWORD_PLACEHOLDER", domain);
    }

    private void toModify(String url, String xqid) {
        getUserEmail(url, xqid);
    }

    private void getUserEmail(final String url, String xqid) {
        // Points the shared host at the URL from the account lookup; url is final because the
        // callback also passes it on to VerificationActivity.
        SystemEnv.setHost(url);
        final WSOGetUserEmailForEstate wsog = new WSOGetUserEmailForEstate();
        wsog.setHandler(new SimpleHandler(new DummyMessageHandler(this, wsog) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                super.doSuccess(response);
                String staffid;
                String custid;
                // Only the first reset_table row is used; with a null response or no rows, no
                // navigation happens and this screen stays open.
                if (wsog.getResponse() != null && wsog.getResponse().getDataBase().getReset_table().size() > 0) {
                    ResetTable data = wsog.getResponse().getDataBase().getReset_table().get(0);
                    staffid = data.getStaffid();
                    custid = data.getCustid();
                    // VerificationActivity receives custid and staffid from that row plus the
                    // typed phone number and the host URL, and this screen finishes so Back does
                    // not return to it.
                    Intent intent = new Intent(ForgetActivity.this, VerificationActivity.class);
                    intent.putExtra("custid", custid);
                    intent.putExtra("phoneNum", phoneNum);
                    intent.putExtra("url", url);
                    intent.putExtra("staffid", staffid);
                    ForgetActivity.this.startActivity(intent);
                    ForgetActivity.this.finish();
                }
            }

            @Override
            protected void doServerError(String text, int level) {
                super.doServerError(text, level);
            }
        }));
        wsog.reqData(phoneNum, xqid);
    }

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }
}
