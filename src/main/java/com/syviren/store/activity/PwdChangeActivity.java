/*
 * Lets a signed-in user change their password using three fields: the old password, the new one
 * and a confirmation. Each field has an eye icon whose click flips that field's shown/hidden flag
 * and its transformation method. Tapping submit runs doCheckNumber, which checks the inputs in a
 * fixed order and shows at most one inline error label before calling doChange. doChange sends the
 * old password and the confirmation to the password-update service. On error code 0 it deletes the
 * stored user token, returns result 1 to the caller and closes. doCheckPwd supplies the strength
 * rule used for both new-password fields.
 */
package com.syviren.store.activity;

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

import com.syviren.store.App;
import com.syviren.store.R;
import com.syviren.store.SystemEnv;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.DummyMessageHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.service.WSOLogin;
import com.syviren.store.webservice.service.WSOResponse;
import com.syviren.store.webservice.service.WSOUpdateUserPassword;

public class PwdChangeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Values for oldShown, newShown and confirmShown; every field starts as PASSWORD_HIDDEN, so
	 * the first icon click reveals it.
	 */
	private static final int PASSWORD_HIDDEN = 0;
	private static final int PASSWORD_SHOWN = 1;
	private ImageView img_back;
	private TextView tv_title;
	private TextView tv_submit;
	private TextView tv_mima1;
	private TextView tv_mima2;
	private TextView tv_mima3;
	private EditText et_mima1;
	private EditText et_mima2;
	private ImageView img_yuanmima;
	private ImageView img_new_mima;
	private ImageView img_new_mima_refirm;
	private EditText et_mima3;
	/**
	 * Trimmed copies of the three inputs, refreshed by doCheckNumber on each submit; doChange
	 * reads mima1 and mima3 from here, so it only sends correct values after doCheckNumber has
	 * filled them.
	 */
	String mima1 = "";
	String mima2 = "";
	String mima3 = "";
	private Intent intent;
	private int type;
	private int oldShown = PASSWORD_HIDDEN;
	private int newShown = PASSWORD_HIDDEN;
	private int confirmShown = PASSWORD_HIDDEN;
	
	/**
	 * Returns false for BaseActivity's keyboard-event hook on this screen.
	 */
	@Override
	protected boolean initIsOpenKeyboardEvent() {
		return false;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwd_change);
		App.addActivity(this);
		if(getIntent()!=null){
			// Holds -1 when the launching intent has no "type" extra.
			type = getIntent().getIntExtra("type", -1);
		}
		
		// initView must run before the label calls below, because it is what assigns tv_title and
		// the three error labels.
		initView();
		tv_title.setText("密码修改");
		// Error labels start invisible and become visible only when doCheckNumber reports a
		// problem.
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
		
		// Each watcher moves the cursor to the end after every edit; setSelection changes only the
		// selection, not the text, so it does not re-trigger the watcher.
		et_mima1.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				et_mima1.setSelection(s.toString().length());				
			}
		});
		
		et_mima2 = (EditText) findViewById(R.id.et_mima2);
		et_mima2.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				et_mima2.setSelection(s.toString().length());				
			}
		});
		
		et_mima3 = (EditText) findViewById(R.id.et_mima3);
		et_mima3.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				et_mima3.setSelection(s.toString().length());				
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			
			break;
		case R.id.img_yuanmima:
			// Swapping between the plain and password transformations re-renders the text, so the
			// cursor is put back at the end; the emptiness check skips this for an empty field.
			if (oldShown==PASSWORD_HIDDEN) {
				// 显示密码
				img_yuanmima.setImageResource(R.mipmap.password_show);
				et_mima1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				if (!TextUtils.isEmpty(et_mima1.getText().toString())) {
					et_mima1.setSelection(et_mima1.getText().toString().length());
				}
				oldShown=PASSWORD_SHOWN;
				
			} else {
				// 隐藏密码
				img_yuanmima.setImageResource(R.mipmap.password_conceal);
				et_mima1.setTransformationMethod(PasswordTransformationMethod.getInstance());
				if (!TextUtils.isEmpty(et_mima1.getText().toString())) {
					et_mima1.setSelection(et_mima1.getText().toString().length());
				}
				oldShown=PASSWORD_HIDDEN;
			} 
			break;
		case R.id.img_new_mima:
			// Same toggle as the old-password icon, applied to et_mima2 and tracked by newShown.
			if (newShown==PASSWORD_HIDDEN) {
				// 显示密码
				img_new_mima.setImageResource(R.mipmap.password_show);
				et_mima2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				if (!TextUtils.isEmpty(et_mima2.getText().toString())) {
					et_mima2.setSelection(et_mima2.getText().toString().length());
				}
				newShown=PASSWORD_SHOWN;
			} else {
				// 隐藏密码
				img_new_mima.setImageResource(R.mipmap.password_conceal);
				et_mima2.setTransformationMethod(PasswordTransformationMethod.getInstance());
				if (!TextUtils.isEmpty(et_mima2.getText().toString())) {
					et_mima2.setSelection(et_mima2.getText().toString().length());
				}
				newShown=PASSWORD_HIDDEN;
			} 
			break;
		case R.id.img_new_mima_refirm:
			// Same toggle again, applied to the confirmation field and tracked by confirmShown.
			if (confirmShown==PASSWORD_HIDDEN) {
				// 显示密码
				img_new_mima_refirm.setImageResource(R.mipmap.password_show);
				et_mima3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				if (!TextUtils.isEmpty(et_mima3.getText().toString())) {
					et_mima3.setSelection(et_mima3.getText().toString().length());
				}
				confirmShown=PASSWORD_SHOWN;
			} else {
				// 隐藏密码
				img_new_mima_refirm.setImageResource(R.mipmap.password_conceal);
				et_mima3.setTransformationMethod(PasswordTransformationMethod.getInstance());
				if (!TextUtils.isEmpty(et_mima3.getText().toString())) {
					et_mima3.setSelection(et_mima3.getText().toString().length());
				}
				confirmShown=PASSWORD_HIDDEN;
			} 
			break;
		case R.id.tv_submit:
			doCheckNumber();
			
			break;
		default:
			break;
		}
	}
	
	public void doCheckNumber() {
		// Hiding all labels first means that after a submit, only the label for the first failing
		// check is visible.
		tv_mima1.setVisibility(View.INVISIBLE);
		tv_mima2.setVisibility(View.INVISIBLE);
		tv_mima3.setVisibility(View.INVISIBLE);
		
		// Inputs are trimmed, so ' Abc123 ' is checked and sent as 'Abc123'.
		mima1 = et_mima1.getText().toString().trim();
		mima2 = et_mima2.getText().toString().trim();
		mima3 = et_mima3.getText().toString().trim();
		
		if (TextUtils.isEmpty(mima1)) {
			tv_mima1.setVisibility(View.VISIBLE);
			tv_mima1.setText("请输入原密码");
			et_mima1.requestFocus();
			
			return;
		}
		
		// The old password is compared with the one held by SystemEnv's current user, so a wrong
		// old password is rejected before any request; unlike the empty case, focus is not moved.
		if (!mima1.equals(SystemEnv.getUser().getPwd())) {
			tv_mima1.setText("原密码输入错误");
			tv_mima1.setVisibility(View.VISIBLE);
			
			return;
		}
		
		if (TextUtils.isEmpty(mima2)) {
			tv_mima2.setVisibility(View.VISIBLE);
			tv_mima2.setText("请输入新密码");
			et_mima2.requestFocus();
			
			return;
		}
		
		// doCheckPwd returns true for a weak password, so true here means reject.
		if (doCheckPwd(mima2)) {
			tv_mima2.setVisibility(View.VISIBLE);
			tv_mima2.setText("密码长度至少6位，且包含大小写字母和数字！");
			
			return;
		}
		
		if (TextUtils.isEmpty(mima3)) {
			tv_mima3.setVisibility(View.VISIBLE);
			tv_mima3.setText("请再一次输入新密码");
			
			return;
		}
		
		// An empty confirmation is reported before a mismatch, so an empty field never shows the
		// mismatch text.
		if (!mima2.equals(mima3)) {
			tv_mima3.setVisibility(View.VISIBLE);
			tv_mima3.setText("两次密码不一致");
			
			return;
		}
		
		if (doCheckPwd(mima3)) {
			tv_mima3.setVisibility(View.VISIBLE);
			tv_mima3.setText("密码长度至少6位，且包含大小写字母和数字！");
			
			return;
		}
		
		// Reached only when every check above has passed.
		doChange();
	}
	
	protected void doChange() {
		// The service, a DummyMessageHandler holding the callbacks, and a SimpleHandler wrapping
		// it are wired up before reqData, so the response is routed back to the overrides below.
		WSOUpdateUserPassword wsoUpdateUserPassword = new WSOUpdateUserPassword();
		DummyMessageHandler messageHandler = new DummyMessageHandler(this, wsoUpdateUserPassword) {
			
			@Override
			protected void doSuccess(WSOResponse<?> wsoResponse) {
				// Only error code 0 counts as success; any other code in a successful response
				// shows nothing and leaves the screen open. setResult comes before finish so that
				// the caller receives result 1.
				if(wsoResponse.Error.getErrorCode()==0){
					SystemEnv.deleteUserToken();

					UIUtil.doToast("修改成功");
					PwdChangeActivity.this.setResult(1);
					PwdChangeActivity.this.finish();
				}
			}
			
			@Override
			protected void doServerError(String content, int errorCode) {
				// Appending an empty string turns a null content into the text 'null' rather than
				// passing null to the toast.
				UIUtil.doToast(content+"");
			}
		};
		
		SimpleHandler simpleHandler = new SimpleHandler(messageHandler);
		wsoUpdateUserPassword.setHandler(simpleHandler);
		// Sends the old password and the confirmed new one; at this point mima3 equals mima2,
		// because doCheckNumber compared them.
		wsoUpdateUserPassword.reqData(mima1, mima3);
	}
	

	/**
	 * Logs in with the stored user's mobile number and mima3; on success it shows a toast, sets
	 * result 1 and closes.
	 */
	private void doLogin() {
		WSOLogin wso = new WSOLogin();
		DummyMessageHandler messageHandler = new DummyMessageHandler(this, wso) {
			
			@Override
			protected void doSuccess(WSOResponse<?> wsoResponse) {
				
				try {
					UIUtil.doToast("密码修改成功");
					PwdChangeActivity.this.setResult(1);
					PwdChangeActivity.this.finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			
			@Override
			protected void doServerError(String content, int errorCode) {
				// Error code 2 gets a fixed failure message; any other code shows the server text
				// with the numeric code appended.
				if(2==errorCode){
					UIUtil.doToast("登录失败，手机号或密码有误！");
				}else{
					UIUtil.doToast(content+errorCode);
				}
			}
		};
		
		SimpleHandler simpleHandler = new SimpleHandler(messageHandler);
		wso.setHandler(simpleHandler);
		wso.reqData(SystemEnv.getUser().getMobile(), mima3);
	}
	
	/** Returns true when the password is too short or lacks a lowercase letter, digit or uppercase letter. */
	public boolean doCheckPwd(String pwd) {
		try{
			// An empty or null pwd returns false, meaning it is not flagged as weak; doCheckNumber
			// rejects empty input before calling this.
			if(!TextUtils.isEmpty(pwd)){
				String lower = "abcdefghijklmnopqrstuvwxyz";
				String number = "0123456789";
				String upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
				boolean lowerMissing=true;
				boolean numberMissing=true;
				boolean upperMissing=true;
				// a, b and c become 1 once a lowercase letter, a digit or an uppercase letter is
				// seen, and each Missing flag stops further searches for a class already found.
				// Only ASCII letters and digits count, so symbols and other scripts add nothing.
				int a=0,b=0,c=0;
				for (int i = 0; i < pwd.length(); i++) {
					String char1 = pwd.substring(i, i+1);
					if(lowerMissing){
						if(lower.contains(char1)){
							lowerMissing=false;
							a=1;
						}
					}
					if(numberMissing){
						if(number.contains(char1)){
							numberMissing=false;
							b=1;
						}
					}
					if(upperMissing){
						if(upper.contains(char1)){
							upperMissing=false;
							c=1;
						}
					}
				}
				// Length is checked after the scan. For example, 'Ab1' has length 3 and returns
				// true; 'abc123' is long enough but c is 0, so the sum is 2 and it returns true;
				// 'Abc123' sums to 3 and returns false.
				if (pwd.length()<6) {
					return true;
				}
				
				return a+b+c<3;
			}
			
			return false;
		}catch(Exception e){
			// On an unexpected exception a toast is shown and the method falls through to return
			// false.
			Toast.makeText(this, "密码验证异常", Toast.LENGTH_SHORT).show();
		}
		return false;
	}
	
	
	/**
	 * Opens cls for a result with request code 0; if starting it throws, for example because the
	 * activity is not declared, a toast is shown and the exception is logged under the tag
	 * 'transfer'.
	 */
	@Override
	public void transfer(Class<?> cls){
		try {
			Intent intent = new Intent(this, cls);
			startActivityForResult(intent, 0);
		} catch (Exception e) {
			Toast.makeText(this, "该功能尚未开发,敬请期待", Toast.LENGTH_SHORT).show();
			Log.e("transfer", e.toString());
		}

	}

}
