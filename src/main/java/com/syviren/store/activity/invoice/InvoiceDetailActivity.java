/*
 * Shows one order fetched by its int id through WSOGetOneTrialCustomersInfo, and shows the
 * tv_submit button when the invoice state is 0. Pressing it opens InvoiceSaveActivity with the
 * order's tradeNo under request code 0. When that screen returns result 1, this one also returns 1
 * and finishes, so its caller can reload. ButterKnife binds the views and click handlers through
 * the generated InvoiceDetailActivity_ViewBinding.
 */
package com.syviren.store.activity.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syviren.store.R;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.DummyMessageHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.entity.InvoiceInfo;
import com.syviren.store.webservice.service.WSOGetOneTrialCustomersInfo;
import com.syviren.store.webservice.service.WSOResponse;

public class InvoiceDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.et_name)
    TextView et_name;
    @BindView(R.id.et_phone)
    TextView et_phone;
    @BindView(R.id.et_time)
    TextView et_time;
    @BindView(R.id.et_use_time)
    TextView et_use_time;
    @BindView(R.id.et_sum)
    TextView et_sum;
    @BindView(R.id.et_type)
    TextView et_type;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    private int id;
    private InvoiceInfo table;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_detail);
        ButterKnife.bind(this);
        tv_title.setText("订单详情");
        if (getIntent() != null) {
            // A missing extra gives id 0, which is still sent as the request id.
            id = getIntent().getIntExtra("id", 0);
            initData();
        }
    }

    private void initData() {
        WSOGetOneTrialCustomersInfo wsog = new WSOGetOneTrialCustomersInfo();
        wsog.setHandler(new SimpleHandler(new DummyMessageHandler(this, wsog) {
            @Override
            protected void doSuccess(WSOResponse<?> wsoResponse) {
                // Only the first row of info_table is shown. An empty table leaves every field
                // blank and table null, so tv_submit then does nothing.
                if (wsog.getResponse() != null && wsog.getResponse().getDataBase().getInfo_table().size() > 0) {
                    table = wsog.getResponse().getDataBase().getInfo_table().get(0);
                    tv_date.setText(table.getRecordDate());
                    et_name.setText(table.getUserName());
                    et_phone.setText(table.getUserPhone());
                    et_time.setText(table.getPayYears() + "年");
                    et_use_time.setText(table.getDateStr());
                    et_sum.setText(table.getPayCarSumPrice() + "元");
                    // A payType of 1 picks the first label, and every other value, including 0,
                    // picks the second.
                    et_type.setText((table.getPayType() == 1 ? "微信支付" : "支付宝支付"));

                    // Visibility is only ever set to VISIBLE here, so the button is shown just for
                    // state 0 and is never hidden again by this code.
                    if (table.getInvoiceState() == 0) {
                        tv_submit.setVisibility(View.VISIBLE);
                    }
                }
            }
        }));
        wsog.reqData(id);
    }

    @OnClick({R.id.img_back, R.id.tv_submit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_submit:
                // table is null until a non-empty response has arrived, so an early tap is
                // ignored.
                if (table == null) {
                    return;
                }
                Intent intent = new Intent(this, InvoiceSaveActivity.class);
                intent.putExtra("tradeNo", table.getTradeNo());
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 matches the launch above. Result 1 comes from InvoiceSaveActivity and is
        // passed on to this screen's own caller.
        if (requestCode == 0 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }

}
