/*
 * Shows the settings screen: the title, the app version from SystemEnv, links to the service
 * agreement and privacy policy pages, and an exit action. ButterKnife fills the annotated fields
 * and routes clicks on the four listed ids to OnViewClick. The two link rows open ClauseActivity
 * with "url" and "title" extras. Exit asks for confirmation before clearing stored data and
 * leaving the app.
 */
package com.syviren.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syviren.store.R;
import com.syviren.store.SystemEnv;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.util.ActivityUtil;
import com.syviren.store.util.DialogUtil;
import com.syviren.store.util.JpushUtil;

public class SettingActivity extends BaseActivity {
	
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_version)
	TextView tv_version;
	@BindView(R.id.ll_fuwu)
	LinearLayout ll_fuwu;
	@BindView(R.id.ll_yinsi)
	LinearLayout ll_yinsi;
	/**
	 * Reused for both link rows; a new Intent is built on every click, so extras never carry over
	 * from one click to the next.
	 */
	private Intent intent;
	
	@Override
	protected boolean initIsOpenKeyboardEvent() {
		return false;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Binding must follow setContentView so that the views exist; it fills the @BindView
		// fields used on the next lines.
		ButterKnife.bind(this);
		tv_title.setText("设置");
		tv_version.setText(SystemEnv.getVersionName());
	}

	@OnClick({R.id.img_back, R.id.tv_exit, R.id.ll_fuwu,R.id.ll_yinsi})
	public void OnViewClick(View view){
		switch (view.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.ll_fuwu:
			intent = new Intent(this,ClauseActivity.class);
			intent.putExtra("url", "http://www.vendor.example/userProtocol/protocol.html?s=Pandian");
			intent.putExtra("title", "服务协议");
			startActivity(intent);
			break;
		case R.id.ll_yinsi:
			intent = new Intent(this,ClauseActivity.class);
			intent.putExtra("url", "http://www.vendor.example/userProtocol/yinsi.html?s=Pandian");
			intent.putExtra("title", "隐私政策");
			startActivity(intent);
			break;
		case R.id.tv_exit:
			DialogUtil.confirmIosDialog(this, "温馨提示", "您确定要退出程序吗？", "确定","取消", new DialogUtil.DialogSelectListener() {

				@Override
				public void yes(String str) {
					// On confirm, the push tag is set to 'jpush', the project and user records are
					// removed through SystemEnv, and ActivityUtil.exitSystem is called; choosing
					// cancel does nothing.
					JpushUtil jpushUtil  = new JpushUtil(SettingActivity.this);
					jpushUtil.setTag("jpush");
					SystemEnv.RemovePrj();
					SystemEnv.RemoveUser();
					SystemEnv.RemoveUserNew();
					ActivityUtil.getInstance().exitSystem();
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
}
