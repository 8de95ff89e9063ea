/*
 * Shows the projects returned by WSOGetProjects in a list so the user can make one of them the
 * current project held in SystemEnv. onCreate calls initUI, which binds the views, builds the row
 * adapter and starts the request. The response handler either fills the list or shows a dialog
 * whose confirm button closes the screen, which happens on an empty result, a server error or a
 * request error. Tapping the current project only shows a toast. Tapping another project asks for
 * confirmation, then stores it through SystemEnv.setPrj, returns result 1 and finishes.
 */
package com.syviren.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syviren.store.App;
import com.syviren.store.R;
import com.syviren.store.SystemEnv;
import com.syviren.store.adapter.ViewHolderListAdapter;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.LoadingDialogHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.entity.Project;
import com.syviren.store.util.DialogUtil;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.service.WSOGetProjects;
import com.syviren.store.webservice.service.WSOResponse;
import com.syviren.store.widget.LoadingDialog;

import java.util.List;

public class SwitchProjectActivity extends BaseActivity implements View.OnClickListener {
	private LoadingDialog loading;
	private ImageView img_back;
	private TextView tv_title;
	private LinearLayout ll_nodata;
	private ListView mListView;
	private ViewHolderListAdapter<Project, ViewHolder> adapter;

	/**
	 * Any message handled here dismisses the loading dialog if it is showing, then returns result
	 * 1 and closes the screen, the same outcome as confirming a switch.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (loading != null && loading.isShowing()) {
				loading.dismiss();
			}
			setResult(1);
			finish();
		}
	};
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_all_project);
		initUI();
	}

	protected void initUI() {
		initView();
		tv_title.setText("切换楼盘");
		adapter = new ViewHolderListAdapter<Project, ViewHolder>(App.getContext()) {

			@Override
			protected void refreshView(int positon, Project data, View convertView, ViewHolder holder) {
				holder.tv_current.setVisibility(View.GONE);
				holder.tv_name.setText(data.getProjectname());
				// Rows are recycled, so both branches set the visibility and a reused row cannot
				// keep the current-project marker from the project it showed before.
				if (data.getProjectid().equals(SystemEnv.getPrj().getProjectid())) {
					holder.tv_current.setVisibility(View.VISIBLE);
				} else {
					holder.tv_current.setVisibility(View.GONE);
				}
			}

			@Override
			protected ViewHolder getHolder() {
				return new ViewHolder();
			}

			@Override
			protected View getConvertView(Project data, LayoutInflater inflater) {
				return inflater.inflate(R.layout.item_project, null);
			}

			@Override
			protected void findView(View convertView, ViewHolder holder, Project data) {
				holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.tv_current = (TextView) convertView.findViewById(R.id.tv_current);
			}
		};
		getAllProject();
	}

	private void initView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		img_back.setImageResource(R.mipmap.toggle_clos);
		tv_title = (TextView) findViewById(R.id.tv_title);
		ll_nodata = (LinearLayout) findViewById(R.id.ll_nodata);
		mListView = (ListView) findViewById(R.id.mListView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the adapter's own list, which is the list set in doSuccess,
				// so the tapped row and the project read here always match.
				final Project project = adapter.getListData().get(position);
				// Each id is compared with SystemEnv.getPrj() at click time, so a project switched
				// elsewhere is already reflected here.
				if (project.getProjectid().equals(SystemEnv.getPrj().getProjectid())) {
					UIUtil.doToast("已是当前楼盘");
				} else {
					DialogUtil.customDialog(SwitchProjectActivity.this, "确认切换成“" + project.getProjectname() + "”吗？", "", "", new DialogUtil.DialogSelectListener() {

						@Override
						public void yes(String msg) {
							// The project is stored before finishing. Result 1 tells the caller
							// that the current project changed.
							SystemEnv.setPrj(project);
							setResult(1);
							finish();
						}

						@Override
						public void no() {
						}
					});
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Closing through the back icon calls no setResult, so the caller receives the default
		// cancelled result instead of 1.
		case R.id.img_back:
			finish();
			break;
		}
	}

	/**
	 * Holds the two text views that findView looks up once per inflated row, so refreshView can
	 * fill them without searching again.
	 */
	class ViewHolder {
		public TextView tv_name;
		public TextView tv_current;
	}

	/**
	 * The handler is attached before reqData is called, so every outcome of the request reaches
	 * one of the three callbacks below.
	 */
	private void getAllProject() {
		final WSOGetProjects wsoTable = new WSOGetProjects();
		wsoTable.setHandler(new SimpleHandler(new LoadingDialogHandler(SwitchProjectActivity.this, wsoTable) {

			@Override
			protected void doSuccess(WSOResponse<?> wsoResponse) {
				try {
					List<Project> mList = wsoTable.getList();
					// A null or empty list shows a dialog and returns. The list view then never
					// receives an adapter, and confirming the dialog closes the screen.
					if (mList == null || mList.isEmpty()) {
						DialogUtil.customDialog(SwitchProjectActivity.this, "暂无可操作楼盘", "确定", new DialogUtil.DialogAlertListener() {

							@Override
							public void yes() {
								finish();
							}
						});
						return;
					}
					if (wsoTable.getList() != null) {
						// The adapter is attached to the list view only here, on the first
						// non-empty result. Its old data is cleared before the new list is set.
						ll_nodata.setVisibility(View.GONE);
						adapter.clearListData();
						adapter.setListData(mList);
						mListView.setAdapter(adapter);
					}

				} catch (Exception e) {
					// Any exception while filling the list only shows the wso_error toast. The
					// screen stays open with whatever it showed before.
					Toast.makeText(getApplicationContext(), R.string.wso_error, Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			protected void doServerError(String msg, int code) {
				// The server's message and code are not shown. The user sees a fixed failure text,
				// and confirming closes the screen.
				DialogUtil.customDialog(SwitchProjectActivity.this, "获取楼盘失败", "确定", new DialogUtil.DialogAlertListener() {

					@Override
					public void yes() {
						finish();
					}
				});
			}

			@Override
			protected void doError(String err) {
				// Unlike a server error, the error text from the handler is shown as given.
				DialogUtil.customDialog(SwitchProjectActivity.this, err, "确定", new DialogUtil.DialogAlertListener() {

					@Override
					public void yes() {
						finish();
					}
				});
			}
		}));
		wsoTable.reqData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dismissing a dialog that is still showing keeps it from outliving the destroyed
		// activity's window.
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
		loading = null;
	}

	@Override
	protected boolean initIsOpenKeyboardEvent() {
		return false;
	}
}
