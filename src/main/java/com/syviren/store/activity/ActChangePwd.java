/*
 * Screen where a signed-in user changes their password, using three masked fields: the current
 * password, the new one and a repeat of the new one. Each field has an eye icon that toggles plain
 * or masked display. Submit validates the fields in order and shows an inline message under the
 * first one that fails. When all checks pass, it sends the update, then signs in again with the
 * new password. It shows a toast and closes only when that second sign-in succeeds. The mima
 * fields carry the trimmed inputs from validation into both network callbacks.
 */
package com.syviren.store.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syviren.store.R;
import com.syviren.store.SystemEnv;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.DummyMessageHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.service.WSOLogin;
import com.syviren.store.webservice.service.WSOResponse;
import com.syviren.store.webservice.service.WSOUpdateUserPassword;

public class ActChangePwd extends BaseActivity implements View.OnClickListener {
    private Context context;
    private ImageView img_back, img_yuanmima, img_new_mima, img_new_mima_refirm;
    private TextView tv_title, tv_submit, tv_mima1, tv_mima2, tv_mima3;
    private EditText et_mima1, et_mima2, et_mima3;
    /**
     * Filled only by doCheckNumber; doChange and doLogin read mima1 and mima3 from here, so they
     * must not run before validation has stored the inputs.
     */
    String mima1 = "", mima2 = "", mima3 = "";

    /**
     * Per-field display flags: 0 means masked, 1 means shown as typed; each click on the matching
     * icon flips the value and the icon.
     */
    private int showMima1 = 0, showMima2 = 0, showMima3 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = ActChangePwd.this;
        setContentView(R.layout.activity_change_pwd);
        // initView assigns every view field, so it must come before the label calls below or they
        // hit null references.
        initView();

        tv_title.setText("密码修改");
        // All error labels start hidden; doCheckNumber reveals at most one per submit.
        tv_mima1.setVisibility(View.INVISIBLE);
        tv_mima2.setVisibility(View.INVISIBLE);
        tv_mima3.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(this);
        tv_mima1 = (TextView) findViewById(R.id.tv_mima1);
        tv_mima2 = (TextView) findViewById(R.id.tv_mima2);
        tv_mima3 = (TextView) findViewById(R.id.tv_mima3);
        et_mima1 = (EditText) findViewById(R.id.et_mima1);
        img_yuanmima = (ImageView) findViewById(R.id.img_yuanmima);
        img_yuanmima.setOnClickListener(this);
        img_new_mima = (ImageView) findViewById(R.id.img_new_mima);
        img_new_mima.setOnClickListener(this);
        img_new_mima_refirm = (ImageView) findViewById(R.id.img_new_mima_refirm);
        img_new_mima_refirm.setOnClickListener(this);
        // Moves the caret to the end after every edit; setSelection changes no text, so the
        // watcher does not call itself again.
        et_mima1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                et_mima1.setSelection(s.toString().length());
            }
        });
        et_mima2 = (EditText) findViewById(R.id.et_mima2);
        et_mima2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                et_mima2.setSelection(s.toString().length());
            }
        });
        et_mima3 = (EditText) findViewById(R.id.et_mima3);
        et_mima3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                et_mima3.setSelection(s.toString().length());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Click dispatch by view id; the three eye cases share one pattern, differing only in
        // their field, icon and flag.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_submit:
                doCheckNumber();
                break;
            // Changing the transformation method resets the caret, so it is put back at the end;
            // the move is skipped when the field is empty.
            case R.id.img_yuanmima:
                if (showMima1 == 0) {
                    img_yuanmima.setImageResource(R.mipmap.password_show);
                    et_mima1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    if (!TextUtils.isEmpty(et_mima1.getText().toString())) {
                        et_mima1.setSelection(et_mima1.getText().toString().length());
                    }
                    showMima1 = 1;
                } else {
                    img_yuanmima.setImageResource(R.mipmap.password_conceal);
                    et_mima1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (!TextUtils.isEmpty(et_mima1.getText().toString())) {
                        et_mima1.setSelection(et_mima1.getText().toString().length());
                    }
                    showMima1 = 0;
                }
                break;
            case R.id.img_new_mima:
                if (showMima2 == 0) {
                    img_new_mima.setImageResource(R.mipmap.password_show);
                    et_mima2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    if (!TextUtils.isEmpty(et_mima2.getText().toString())) {
                        et_mima2.setSelection(et_mima2.getText().toString().length());
                    }
                    showMima2 = 1;
                } else {
                    img_new_mima.setImageResource(R.mipmap.password_conceal);
                    et_mima2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (!TextUtils.isEmpty(et_mima2.getText().toString())) {
                        et_mima2.setSelection(et_mima2.getText().toString().length());
                    }
                    showMima2 = 0;
                }
                break;
            case R.id.img_new_mima_refirm:
                if (showMima3 == 0) {
                    img_new_mima_refirm.setImageResource(R.mipmap.password_show);
                    et_mima3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    if (!TextUtils.isEmpty(et_mima3.getText().toString())) {
                        et_mima3.setSelection(et_mima3.getText().toString().length());
                    }
                    showMima3 = 1;
                } else {
                    img_new_mima_refirm.setImageResource(R.mipmap.password_conceal);
                    et_mima3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if (!TextUtils.isEmpty(et_mima3.getText().toString())) {
                        et_mima3.setSelection(et_mima3.getText().toString().length());
                    }
                    showMima3 = 0;
                }
                break;
        }
    }

    /**
     * 校验原密码和新密码
     */
    public void doCheckNumber() {
        // Labels from a previous attempt are hidden first, so only the current failure is visible.
        tv_mima1.setVisibility(View.INVISIBLE);
        tv_mima2.setVisibility(View.INVISIBLE);
        tv_mima3.setVisibility(View.INVISIBLE);
        // Values are trimmed, so leading or trailing spaces never become part of the password that
        // is checked or sent.
        mima1 = et_mima1.getText().toString().trim();
        mima2 = et_mima2.getText().toString().trim();
        mima3 = et_mima3.getText().toString().trim();

        // Checks run current, new, repeat; the first failure sets its label and returns, so later
        // fields are not examined.
        if (TextUtils.isEmpty(mima1)) {
            tv_mima1.setVisibility(View.VISIBLE);
            tv_mima1.setText("请输入原密码");
            et_mima1.requestFocus();
            return;
        } else if (!mima1.equals(SystemEnv.getUser().getPwd())) {
            tv_mima1.setText("原密码输入错误");
            tv_mima1.setVisibility(View.VISIBLE);
            return;
        }

        if (TextUtils.isEmpty(mima2)) {
            tv_mima2.setVisibility(View.VISIBLE);
            tv_mima2.setText("请输入新密码");
            et_mima2.requestFocus();
            return;
        } else if (doCheckPwd(mima2)) {
            tv_mima2.setVisibility(View.VISIBLE);
            tv_mima2.setText("密码长度至少6位，包含数字和大小写字母！");
            return;
        }

        if (TextUtils.isEmpty(mima3)) {
            tv_mima3.setVisibility(View.VISIBLE);
            tv_mima3.setText("请再一次输入新密码");
            return;
        } else if (!mima2.equals(mima3)) {
            tv_mima3.setVisibility(View.VISIBLE);
            tv_mima3.setText("两次密码不一致");
            return;
        } else if (doCheckPwd(mima3)) {
            tv_mima3.setVisibility(View.VISIBLE);
            tv_mima3.setText("密码长度至少6位，包含数字和大小写字母！");
            return;
        }
        // Reached only when every check passed and mima2 equals mima3.
        doChange();
    }

    protected void doChange() {
        // The update call is the first of two requests; only its success starts the re-login in
        // doLogin.
        WSOUpdateUserPassword wsoUpdateUserPassword = new WSOUpdateUserPassword();
        wsoUpdateUserPassword.setHandler(new SimpleHandler(
                new DummyMessageHandler(this, wsoUpdateUserPassword) {

                    @Override
                    protected void doSuccess(WSOResponse<?> data) {
                        ActChangePwd.this.doLogin();
                    }
                }));
        // Sends the old password and the new one; mima3 and mima2 are identical at this point.
        wsoUpdateUserPassword.reqData(mima1, mima3);
    }

    private void doLogin() {

        // Declared final so the anonymous handler can read its token result after the request.
        final WSOLogin wsoLogin = new WSOLogin();
        wsoLogin.setHandler(new SimpleHandler(new DummyMessageHandler(
                this, wsoLogin) {

            @Override
            protected void doSuccess(WSOResponse<?> data) {
                try {
                    // If reading the result throws, the exception is printed and the screen stays
                    // open without the success toast.
                    wsoLogin.getTokenResult();
                    UIUtil.doToast("密码修改成功");
                    ActChangePwd.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void doServerError(String err_info, int err_code) {
                // 2：用户不存在或密码错误
                if (2 == err_code) {
                    UIUtil.doToast("登录失败，手机号或密码有误！");
                } else {
                    UIUtil.doToast(err_info + err_code);
                }
            }

        }));

        // Signs in with the stored user's mobile and the new password, confirming the change took
        // effect.
        wsoLogin.reqData(SystemEnv.getUser().getMobile(), mima3);
    }

    /**
     * 返回 true 表示密码不合规：长度不足6位或未同时包含小写字母、数字和大写字母
     */
    public boolean doCheckPwd(String pwd) {
        // Scans one-character substrings and sets a flag the first time a lowercase letter, digit
        // or uppercase letter appears. "Abc123" gives a=b=c=1 and length 6, so it returns false
        // (accepted). "abc123" lacks an uppercase letter, so it returns true. "Ab1" is only 3
        // long, so it returns true. Characters outside the three sets count toward length only.
        try {
            if (TextUtils.isEmpty(pwd)) {
                // Empty input returns false; doCheckNumber rejects empty values before it ever
                // calls this.
                return false;
            } else {
                int a = 0, b = 0, c = 0;
                // The chk flags stop re-testing a class once it has been found; they do not change
                // the result.
                boolean chkA = true, chkB = true, chkC = true;
                String chk = null;
                for (int i = 0; i < pwd.length(); i++) {
                    chk = pwd.substring(i, i + 1);
                    if (chkA && "abcdefghijklmnopqrstuvwxyz".contains(chk)) {
                        a = 1;
                        chkA = false;
                    }
                    if (chkB && "0123456789".contains(chk)) {
                        b = 1;
                        chkB = false;
                    }
                    if (chkC && "ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(chk)) {
                        c = 1;
                        chkC = false;
                    }
                }
                return pwd.length() < 6 || a + b + c < 3;
            }
        } catch (Exception e) {
            Toast.makeText(this, "密码验证异常", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    @Override
    public void transfer(Class<?> cls) {
        // Starts the target with request code 0; if launching throws, a not-yet-available toast is
        // shown and the error is logged.
        try {
            Intent intent = new Intent(this, cls);
            startActivityForResult(intent, 0);
        } catch (Exception e) {
            Toast.makeText(this, "该功能尚未开发,敬请期待", Toast.LENGTH_SHORT).show();
            Log.e("transfer", e.toString());
        }
    }

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }
}
