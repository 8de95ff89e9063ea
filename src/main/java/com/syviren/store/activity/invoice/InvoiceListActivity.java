/*
 * Lists the user's orders from WSOGetMyTrialCustomersListByMobile in a RecyclerView through
 * InvoiceAdapter, filtered by state and keytext. state starts at 0, and the rb_no and rb_yes
 * buttons set it to 1 or 2 and reload. keytext stays empty in this code. Tapping a row opens
 * InvoiceDetailActivity with that row's id under request code 0, and a result of 1 reloads the
 * list. tv_right opens InvoiceSaveActivity.
 */
package com.syviren.store.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syviren.store.R;
import com.syviren.store.adapter.InvoiceAdapter;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.LoadingDialogHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.entity.InvoiceInfo;
import com.syviren.store.webservice.service.WSOGetMyTrialCustomersListByMobile;
import com.syviren.store.webservice.service.WSOResponse;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView right;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.rv)
    RecyclerView mRvList;
    private int state;
    private String keytext = "";
    /**
     * Shared by the adapter and the row click listener. doSuccess replaces this reference and
     * hands the new list to the adapter, so get(position) in the listener reads the rows the
     * adapter shows.
     */
    private List<InvoiceInfo> all_list;
    private InvoiceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        ButterKnife.bind(this);
        title.setText("申请发票");
        right.setText("发票信息");
        right.setVisibility(View.VISIBLE);
        initView();
        initData();
    }

    private void initView() {
        all_list = new ArrayList<>();
        mRvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new InvoiceAdapter(this, all_list);
        adapter.setOnItemListener(new InvoiceAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(InvoiceListActivity.this, InvoiceDetailActivity.class);
                // The row's id is the value InvoiceDetailActivity reads with getIntExtra("id").
                intent.putExtra("id", all_list.get(position).getId());
                startActivityForResult(intent, 0);
            }
        });
        mRvList.setAdapter(adapter);
    }

    private void initData() {
        WSOGetMyTrialCustomersListByMobile wsog = new WSOGetMyTrialCustomersListByMobile();
        wsog.setHandler(new SimpleHandler(new LoadingDialogHandler(this, wsog) {
            @Override
            protected void doSuccess(WSOResponse<?> wsoResponse) {
                super.doSuccess(wsoResponse);
                // The shown rows are cleared first; when the response or its data base is null,
                // the list stays empty and ll_nodata keeps its current visibility.
                all_list.clear();
                adapter.notifyDataSetChanged();
                if (wsog.getResponse() != null && wsog.getResponse().getDataBase() != null) {
                    // From here on all_list is the response's own list, so the next clear()
                    // empties that list object.
                    all_list = wsog.getResponse().getDataBase().getInfo_table();
                    adapter.setList(all_list);
                    adapter.notifyDataSetChanged();
                    if (all_list.size() > 0) {
                        ll_nodata.setVisibility(View.GONE);
                    } else {
                        ll_nodata.setVisibility(View.VISIBLE);
                    }
                }
            }
        }));
        // The current state and keytext are sent, so each reload keeps the last radio button
        // choice.
        wsog.reqData(state, keytext);
    }

    @OnClick({R.id.rb_no, R.id.rb_yes, R.id.img_back, R.id.tv_right})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rb_no:
                state = 1;
                initData();
                break;
            case R.id.rb_yes:
                state = 2;
                initData();
                break;

            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // Only the class is passed, so this code adds no tradeNo, unlike the launch from
                // the detail screen.
                transfer(InvoiceSaveActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is used only for row taps. Result 1 means the detail screen finished
        // after a save, so the list is fetched again to show the new invoice state.
        if (requestCode == 0 && resultCode == 1) {
            initData();
        }
    }

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }
}
