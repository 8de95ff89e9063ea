/*
 * Lets a user set a new password: two fields are checked locally and, when they pass, the new
 * password is sent to a web service together with the mobile, staff and customer ids read from the
 * launching Intent. onCreate reads those extras and wires the views, and onClick routes taps to
 * back, the two show/hide toggles or submit. Submit runs doCheckNumber, which stops at the first
 * failed rule and shows one error label, and only a full pass reaches doChange. doCheckPwd holds
 * the strength rule, and a reply with error code 0 shows a toast and closes the screen.
 */
package com.syviren.store.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syviren.store.R;
import com.syviren.store.common.handler.LoadingDialogHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.service.WSOModifyPwdForEstate;
import com.syviren.store.webservice.service.WSOResponse;

public class ForgetPswActivity extends Activity implements View.OnClickListener{

    /**
     * Read once in onCreate from the launching Intent's extras; getStringExtra gives null for any
     * key the caller left out. mobile, custid and staffid are forwarded to the password request.
     */
    String mobile,staffid,custid,url;

    private ImageView img_back,img_new_mima,img_new_mima_refirm;
    private TextView tv_title, tv_submit,tv_mima2, tv_mima3;
    private EditText et_mima2, et_mima3;

    private Intent intent;
    String mima1 = "" ;
    /**
     * Trimmed text of the new-password and confirmation fields, refreshed on every submit tap
     * before validation.
     */
    String mima2 = "";
    String mima3 = "";

    private int type;
    private int mima1Shown = 0;
    /**
     * Show/hide state of each password field: 0 means masked, 1 means plain text, and each tap on
     * the matching eye icon flips it.
     */
    private int mima2Shown = 0;
    private int mima3Shown = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        staffid = intent.getStringExtra("staffid");
        custid = intent.getStringExtra("custid");
        url = intent.getStringExtra("url");
        initView();
        tv_title.setText("密码修改");
        // Error labels start hidden; doCheckNumber makes one visible only when a rule fails.
        tv_mima2.setVisibility(View.INVISIBLE);
        tv_mima3.setVisibility(View.INVISIBLE);
    }

    /**
     * Binds the views and registers this activity as the click listener for back, submit and both
     * eye icons; the text watchers keep the cursor at the end of each password field after every
     * edit.
     */
    private void initView() {
        img_back =(ImageView)findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_title=(TextView)findViewById(R.id.tv_title);
        tv_submit=(TextView)findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        tv_mima2=(TextView)findViewById(R.id.tv_mima2);
        tv_mima3=(TextView)findViewById(R.id.tv_mima3);
        img_new_mima=(ImageView)findViewById(R.id.img_new_mima);
        img_new_mima.setOnClickListener(this);
        img_new_mima_refirm=(ImageView)findViewById(R.id.img_new_mima_refirm);
        img_new_mima_refirm.setOnClickListener(this);
        et_mima2=(EditText)findViewById(R.id.et_mima2);
        et_mima2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setSelection only moves the cursor and does not change the text, so it does not
                // re-enter this watcher; after pasting 8 characters the cursor sits at index 8.
                et_mima2.setSelection(editable.toString().length());
            }
        });
        et_mima3=(EditText)findViewById(R.id.et_mima3);
        et_mima3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                et_mima3.setSelection(editable.toString().length());
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_new_mima:
                // Masked state: switch to plain text and swap the icon, then put the cursor back
                // at the end of any existing text so typing continues after the last character.
                if (mima2Shown == 0){
                    img_new_mima.setImageResource(R.mipmap.password_show);
                    et_mima2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    if (!TextUtils.isEmpty(et_mima2.getText().toString())) {
                        et_mima2.setSelection(et_mima2.getText().toString().length());
                    }
                    mima2Shown = 1;
                }else{
                    img_new_mima.setImageResource(R.mipmap.password_conceal);
                    et_mima2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (!TextUtils.isEmpty(et_mima2.getText().toString())) {
                        et_mima2.setSelection(et_mima2.getText().toString().length());
                    }
                    mima2Shown = 0;
                }
                break;
            case R.id.img_new_mima_refirm:
                // Same toggle for the confirmation field, tracked by mima3Shown.
                if (mima3Shown == 0){
                    img_new_mima_refirm.setImageResource(R.mipmap.password_show);
                    et_mima3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    if (!TextUtils.isEmpty(et_mima3.getText().toString())) {
                        et_mima3.setSelection(et_mima3.getText().toString().length());
                    }
                    mima3Shown = 1;
                }else{
                    img_new_mima_refirm.setImageResource(R.mipmap.password_conceal);
                    et_mima3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (!TextUtils.isEmpty(et_mima3.getText().toString())) {
                        et_mima3.setSelection(et_mima3.getText().toString().length());
                    }
                    mima3Shown = 0;
                }
                break;
            case R.id.tv_submit:
                doCheckNumber();

                break;
            default:
                break;
        }
    }


    /**
     * Checks run in a fixed order and return at the first failure: new password empty, new
     * password weak, confirmation empty, the two differ, confirmation weak. Both labels are hidden
     * first so an error from an earlier tap does not linger. Inputs are trimmed, so leading and
     * trailing spaces are neither checked nor sent.
     */
    private void doCheckNumber() {
        tv_mima2.setVisibility(View.INVISIBLE);
        tv_mima3.setVisibility(View.INVISIBLE);

        mima2 = et_mima2.getText().toString().trim();
        mima3 = et_mima3.getText().toString().trim();

        if (TextUtils.isEmpty(mima2)) {
            tv_mima2.setVisibility(View.VISIBLE);
            tv_mima2.setText("请输入新密码");
            et_mima2.requestFocus();
            return;
        }
        if(doCheckPwd(mima2) ){
            tv_mima2.setVisibility(View.VISIBLE);
            tv_mima2.setText("新密码至少6，大小写字母及数字组合！");
            return;
        }
        if (TextUtils.isEmpty(mima3)) {
            tv_mima3.setVisibility(View.VISIBLE);
            tv_mima3.setText("请再一次输入新密码");
            return;
        }
        if (!mima2.equals(mima3)) {
            tv_mima3.setVisibility(View.VISIBLE);
            tv_mima3.setText("两次密码不一致");
            return;
        }
        if(doCheckPwd(mima3) ){
            tv_mima3.setVisibility(View.VISIBLE);
            tv_mima3.setText("新密码至少6，大小写字母及数字组合");
            return;
        }
        doChange();
    }

    /**
     * Builds the request with a handler that shows a loading dialog with the 'changing password'
     * message while it runs, then sends the trimmed confirmation text as the new password along
     * with the ids from the Intent.
     */
    private void doChange() {
        final WSOModifyPwdForEstate wsoTable = new WSOModifyPwdForEstate();
        wsoTable.setHandler(new SimpleHandler(new LoadingDialogHandler(ForgetPswActivity.this, wsoTable) {

            @Override
            protected void doSuccess(WSOResponse<?> response) {
                super.doSuccess(response);
                // doSuccess only means a reply arrived; the reply's own error code must also be 0
                // before the change counts as done, and otherwise the screen stays open.
                if (response.Error.getErrorCode() == 0) {

                    UIUtil.doToast("密码修改成功");
                    ForgetPswActivity.this.finish();
                }
            }
            @Override
            protected String getMessage() {
                return "密码修改中...";
            }

        }));
        wsoTable.reqData(mobile, mima3, custid, staffid);
    }


    /**
     * 检查密码是否不合法
     * @param str 密码
     * @return 长度不足6位或未同时包含小写字母、数字和大写字母时返回true
     */
    public boolean doCheckPwd(String str){
        try {
            // Null or empty input skips the scan and falls through to return false, so it is
            // reported as acceptable; doCheckNumber rejects empty text before calling this.
            if(!TextUtils.isEmpty(str)){
                String lower = "abcdefghijklmnopqrstuvwxyz";

                String digital= "0123456789";

                String upper= "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
                boolean hasLower = false;
                boolean hasDigital = false;
                boolean hasUpper = false;

                // Scans one character at a time and each flag latches true on its first match;
                // only ASCII letters and digits count, other characters neither help nor hurt. For
                // "Abc123": 'A' sets upper, 'b' sets lower, '1' sets digit.
                for(int i=0;i<str.length();i++){
                    String posstr = str.substring(i, i+1);
                    if(!hasLower && lower.contains(posstr) )//小写
                    {
                        hasLower = true;
                    }

                    if(!hasDigital && digital.contains(posstr))
                    {
                        hasDigital = true;
                    }

                    if(!hasUpper && upper.contains(posstr))
                    {
                        hasUpper = true;
                    }


                }
                // Examples: "Abc123" has length 6 and all three kinds, so it passes; "abcdef" has
                // length 6 but no digit or capital, and "Ab1" has all kinds but is shorter than 6,
                // so both are rejected.
                if(str.length() < 6  || !(hasLower && hasDigital && hasUpper) ){
                    return true;
                }


            }


        }  catch (Exception e) {
            Toast.makeText(ForgetPswActivity.this, "密码验证异常", Toast.LENGTH_SHORT).show();
        }

        return false;
    }
}
