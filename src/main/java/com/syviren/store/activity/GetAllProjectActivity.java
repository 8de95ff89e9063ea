/*
 * Lets the user pick the project to work in. onCreate builds the list adapter and calls
 * getAllProject, which fetches projects from a web service behind a loading dialog: an empty
 * result or any failure shows a dialog that closes the screen, a single project is chosen
 * automatically, and otherwise the list is shown. Tapping a row asks for confirmation, stores the
 * choice through SystemEnv.setPrj on a worker thread and posts message 1 to handler, which starts
 * MainActivity on the main thread. The back key is taken over by a press-twice-to-exit check.
 */
package com.syviren.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syviren.store.App;
import com.syviren.store.MainActivity;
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

public class GetAllProjectActivity extends BaseActivity implements View.OnClickListener{

    private ImageView img_back;
    private TextView tv_title;

    private LinearLayout ll_nodata;
    private ListView mListView;

    /**
     * Filled by getAllProject; row taps read from its list data, so list positions match the
     * projects last passed to setListData.
     */
    private ViewHolderListAdapter<Project, ViewHolder> adapter;

    private Intent intent;
    private LoadingDialog loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_all_project);

        initView();

        tv_title.setText("选择楼盘");

        // findView looks up both labels in each inflated item row; refreshView hides the
        // tv_current label on every row and shows only the project name.
        adapter = new ViewHolderListAdapter<Project, ViewHolder>(App.getContext()) {
            @Override
            protected void refreshView(int position, final Project item, View v,
                                       ViewHolder t) {
                t.tv_current.setVisibility(View.GONE);
                t.tv_name.setText(item.getProjectname());
            }

            @Override
            protected ViewHolder getHolder() {
                return new ViewHolder();
            }

            @Override
            protected View getConvertView(Project item, LayoutInflater inflater) {
                return inflater.inflate(R.layout.item_project, null);
            }

            @Override
            protected void findView(View view, ViewHolder t, Project item) {
                t.tv_name = (TextView) view.findViewById(R.id.tv_name);
                t.tv_current = (TextView) view.findViewById(R.id.tv_current);
            }

        };
        getAllProject();
    }

    private void initView() {
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        // The back arrow is hidden, so leaving this screen goes through the back key and
        // onKeyDown.
        img_back.setVisibility(View.GONE);
        tv_title = findViewById(R.id.tv_title);
        ll_nodata = findViewById(R.id.ll_nodata);
        mListView = findViewById(R.id.mListView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view,
                                    int position, long id) {
                // The tapped project is taken from the adapter's data by list position and
                // captured for the dialog callbacks.
                final Project project = adapter.getListData().get(position);
				DialogUtil.customDialog(GetAllProjectActivity.this, "确认选择“"+ project.getProjectname() +"”吗？", "", "", new DialogUtil.DialogSelectListener() {
					
					@Override
					public void yes(String s) {
						// setPrj runs on a worker thread, and message 1 hands control back to
						// handler on the main thread, which starts the next activity and finishes
						// this one.
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								try {
									SystemEnv.setPrj(project);
									handler.sendEmptyMessage(1);
								} catch (Exception e) {
									e.printStackTrace();
									UIUtil.doToast("选择楼盘失败,请重新尝试或联系管理员!");
								}
							}
						}).start();
					}
					
					@Override
					public void no() {
						
					}
				});
            }
        });
    }

    /**
     * Created on the thread that builds the activity, the main thread, so handleMessage may touch
     * the UI. Message 1 means the chosen project was stored: MainActivity starts with extras
     * isTB=1 and isfirstlogin=1 and this screen closes. Other codes are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (loading != null && loading.isShowing()) {
                        loading.dismiss();
                    }
                    intent = new Intent(App.getContext(), MainActivity.class);
                    intent.putExtra("isTB", 1);
                    intent.putExtra("isfirstlogin",1);
                    startActivity(intent);
                    GetAllProjectActivity.this.finish();
                    break;
            }
        };
    };

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }


    private void getAllProject(){

        final WSOGetProjects wsoTable = new WSOGetProjects();
        wsoTable.setHandler(new SimpleHandler(new LoadingDialogHandler(GetAllProjectActivity.this, wsoTable) {

            @Override
            protected void doSuccess(WSOResponse<?> response) {
                try {
                    List<Project> projectList = wsoTable.getList();
                    // A null or empty list shows a dialog whose button closes the screen; nothing
                    // is put in the list.
                    if(projectList == null || projectList.isEmpty()){
                        DialogUtil.customDialog(GetAllProjectActivity.this, "暂无可操作楼盘", "确定", new DialogUtil.DialogAlertListener() {

                            @Override
                            public void yes() {
                                GetAllProjectActivity.this.finish();
                            }

                        });
                        return;
                    }
                    if(wsoTable.getList() != null) {
                        // With exactly one project there is nothing to choose: it is stored and
                        // MainActivity starts with isTB=1 but without the isfirstlogin extra that
                        // a manual pick adds.
                        if(wsoTable.getList().size() == 1) {
                            SystemEnv.setPrj(wsoTable.getList().get(0));
                            intent = new Intent(App.getContext(), MainActivity.class);
                            intent.putExtra("isTB", 1);
                            startActivity(intent);
                            GetAllProjectActivity.this.finish();
                        }
                        ll_nodata.setVisibility(View.GONE);
                        // Old rows are cleared before the new list is set, and the adapter is
                        // attached only here, so the list stays empty until the first successful
                        // reply.
                        adapter.clearListData();
                        adapter.setListData(projectList);
                        mListView.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    // Any exception while reading or showing the list only shows a short error
                    // toast, and the screen stays open.
                    Toast.makeText(GetAllProjectActivity.this.getApplicationContext(), R.string.wso_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void doServerError(String message, int errorCode) {
                DialogUtil.customDialog(GetAllProjectActivity.this, "获取楼盘失败", "确定", new DialogUtil.DialogAlertListener() {

                    @Override
                    public void yes() {
                        GetAllProjectActivity.this.finish();
                    }
                });
            }

            @Override
            protected void doError(String message) {
                DialogUtil.customDialog(GetAllProjectActivity.this, message, "确定", new DialogUtil.DialogAlertListener() {

                    @Override
                    public void yes() {
                        GetAllProjectActivity.this.finish();
                    }
                });
            }
        }));
        wsoTable.reqData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed before the activity goes away, and the reference is
        // then dropped.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }


    /**********************点击两次退出程序************************/
    class ViewHolder{
        /**
         * Row views looked up once by findView and then set by refreshView.
         */
        public TextView tv_name;
        public TextView tv_current;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and super.onKeyDown is not called, so the activity does not handle
        // the key the default way; exit decides whether to quit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True for two seconds after the first back press; mHandler resets it.
     */
    boolean isExit = false;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            isExit = false;
        };
    };

    public void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // Example: a press at t=0 sets isExit and schedules the reset at t=2000 ms; a second
            // press at t=1500 ms calls SystemEnv.systemOut(1), while one at t=2500 ms only shows
            // the toast again.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            SystemEnv.systemOut(1);
        }
    }

}
