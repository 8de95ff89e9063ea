/*
 * Runs the open-or-renew purchase. getPrice runs first. An opening then goes straight to calcDate,
 * while a renewal first fetches its end date through getEndDate. Each plus or minus tap clears the
 * period and asks the server again. Submit is refused until a period has arrived. createOrder
 * sends the sum and period, then starts PayDetailActivity for a result, and a result of 1 closes
 * this screen with the same result. price, years, endDate and period are the shared state these
 * callbacks read and update.
 */
package com.syviren.store.activity.opened;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syviren.store.R;
import com.syviren.store.SystemEnv;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.LoadingDialogHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.entity.DateTable;
import com.syviren.store.entity.EndDateTable;
import com.syviren.store.entity.GetResponse;
import com.syviren.store.entity.GetResponse2;
import com.syviren.store.entity.InvoiceInfo;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.service.WSOGetPaiCheCarServicePrice;
import com.syviren.store.webservice.service.WSOGetPayOrderH5ForPaicheNew;
import com.syviren.store.webservice.service.WSOGetRemainInfo;
import com.syviren.store.webservice.service.WSOPaicheCalculateDate;
import com.syviren.store.webservice.service.WSOPaicheCalculateDate3;
import com.syviren.store.webservice.service.WSOResponse;

import java.math.BigDecimal;
import java.util.List;

/**
 * Opening (trial domain) or renewal of the service: price per year, number of years, the service
 * period those years give, then an order and PayDetailActivity. An opening counts from today
 * (PaicheCalculateDate); a renewal counts from the current end date of GetRemainInfo
 * (PaicheCalculateDate3).
 */
public class OpenRenewalActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_price;
    private TextView tv_years;
    private TextView tv_date;
    private TextView tv_sum;
    /** Trial accounts open the service, all others renew it. */
    private final boolean open = "inhe8pandian".equals(SystemEnv.getDomain());
    /**
     * Null until the price arrives; plus and minus do nothing while it is null, which keeps sum()
     * from failing.
     */
    private BigDecimal price;
    /**
     * Never drops below 1, because minus only acts above 1.
     */
    private int years = 1;
    /** Current end date of a renewal; null for an opening. */
    private String endDate;
    /** Period the chosen years give; null until calculated. */
    private DateTable period;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_renewal);
        ((TextView) findViewById(R.id.tv_title)).setText(open ? "正式开通" : "续费");
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_years = (TextView) findViewById(R.id.tv_years);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_sum = (TextView) findViewById(R.id.tv_sum);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.tv_minus).setOnClickListener(this);
        findViewById(R.id.tv_plus).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        getPrice();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_minus:
                // e.g. at 2 years minus gives 1 and recalculates; at 1 it does nothing.
                if (years > 1 && price != null) {
                    years--;
                    calcDate();
                }
                break;
            case R.id.tv_plus:
                if (price != null) {
                    years++;
                    calcDate();
                }
                break;
            case R.id.tv_submit:
                // period is null both before the first answer and between a change of years and
                // the reply, so no order goes out with a period for another year count.
                if (period == null) {
                    UIUtil.doToast("正在计算服务期限，请稍候");
                } else {
                    createOrder();
                }
                break;
        }
    }

    /**
     * Price per year: payContinuePrice of the first table row.
     */
    private void getPrice() {
        final WSOGetPaiCheCarServicePrice wsoPrice = new WSOGetPaiCheCarServicePrice();
        wsoPrice.setHandler(new SimpleHandler(new LoadingDialogHandler(this, wsoPrice) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                EndDateTable row = firstRow(wsoPrice.getResponse());
                if (row == null) {
                    UIUtil.doToast("获取价格失败！");
                    return;
                }
                // Built from the value's text form, which for a double keeps e.g. 99.9 as 99.9
                // rather than its exact binary expansion.
                price = new BigDecimal(String.valueOf(row.getPayContinuePrice()));
                tv_price.setText("¥" + money(price) + "/年");
                // An opening counts from today, so no end date is needed.
                if (open) {
                    calcDate();
                } else {
                    getEndDate();
                }
            }
        }));
        wsoPrice.reqData();
    }

    /**
     * Current end date of the service, from which a renewal counts.
     */
    private void getEndDate() {
        final WSOGetRemainInfo wsoRemain = new WSOGetRemainInfo();
        wsoRemain.setHandler(new SimpleHandler(new LoadingDialogHandler(this, wsoRemain) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                EndDateTable row = firstRow(wsoRemain.getResponse());
                // With no row, endDate stays null and calcDate takes the opening path with
                // PaicheCalculateDate.
                if (row != null) {
                    endDate = row.getEndDate();
                }
                calcDate();
            }
        }));
        wsoRemain.reqData();
    }

    /**
     * Shows the chosen years and their sum, and asks the server for the period they give.
     */
    private void calcDate() {
        // Cleared first so submit waits for the answer for the new year count.
        period = null;
        tv_years.setText(String.valueOf(years));
        tv_sum.setText(money(sum()) + "元");
        if (endDate == null) {
            final WSOPaicheCalculateDate wsoDate = new WSOPaicheCalculateDate();
            wsoDate.setHandler(new SimpleHandler(new LoadingDialogHandler(this, wsoDate) {
                @Override
                protected void doSuccess(WSOResponse<?> response) {
                    showPeriod(wsoDate.getResponse());
                }
            }));
            wsoDate.reqData(String.valueOf(years));
        } else {
            final WSOPaicheCalculateDate3 wsoDate3 = new WSOPaicheCalculateDate3();
            wsoDate3.setHandler(new SimpleHandler(new LoadingDialogHandler(this, wsoDate3) {
                @Override
                protected void doSuccess(WSOResponse<?> response) {
                    showPeriod(wsoDate3.getResponse());
                }
            }));
            wsoDate3.reqData(String.valueOf(years), endDate);
        }
    }

    private void showPeriod(GetResponse2 response) {
        // An empty answer leaves period null and tv_date unchanged, so submit stays blocked.
        if (response != null && response.getDatetable() != null && response.getDatetable().size() > 0) {
            period = response.getDatetable().get(0);
            tv_date.setText(periodText());
        }
    }

    /**
     * Creates the order (payMonthes 0, recordType 1 opening / 2 renewal) and opens the payment
     * screen with its number and sum.
     */
    private void createOrder() {
        final WSOGetPayOrderH5ForPaicheNew wsoOrder = new WSOGetPayOrderH5ForPaicheNew();
        wsoOrder.setHandler(new SimpleHandler(new LoadingDialogHandler(this, wsoOrder) {
            @Override
            protected void doSuccess(WSOResponse<?> response) {
                GetResponse gr = wsoOrder.getResponse();
                // The order list is null when the response or its data is missing, and the toast
                // below covers that case too.
                List<InvoiceInfo> orders = gr == null || gr.getDataBase() == null ? null : gr.getDataBase().getInfo_table();
                if (orders == null || orders.isEmpty()) {
                    UIUtil.doToast("下单失败，请稍后重试");
                    return;
                }
                InvoiceInfo order = orders.get(0);
                Intent intent = new Intent(OpenRenewalActivity.this, PayDetailActivity.class);
                intent.putExtra("price", money(price));
                intent.putExtra("years", years);
                // The sum passed on comes from the server's order, not from the local sum().
                intent.putExtra("sum", order.getPayCarSumPrice());
                intent.putExtra("date", periodText());
                intent.putExtra("orderno", order.getTradeNo());
                // Request code 0 is the one onActivityResult checks.
                startActivityForResult(intent, 0);
            }
        }));
        // e.g. price 300 and 2 years send "600", 2, 0, then 1 for an opening or 2 for a renewal,
        // and the period dates and text.
        wsoOrder.reqData(money(sum()), years, 0, open ? 1 : 2, period.getStartdate(), period.getEnddate(), periodText());
    }

    /**
     * A paid order (result 1 of PayDetailActivity) closes this screen too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of payment, leaves this screen open.
        if (requestCode == 0 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    /**
     * Null when the response, its data or its table is missing or empty; otherwise the first row
     * only.
     */
    private static EndDateTable firstRow(GetResponse response) {
        if (response == null || response.getDataBase() == null || response.getDataBase().getTable() == null
                || response.getDataBase().getTable().isEmpty()) {
            return null;
        }
        return response.getDataBase().getTable().get(0);
    }

    private BigDecimal sum() {
        // e.g. 300 × 3 = 900.
        return price.multiply(BigDecimal.valueOf(years));
    }

    private String periodText() {
        // Requires period to be set; callers reach it only after showPeriod filled it or submit's
        // period check passed.
        return period.getStartdate() + "至" + period.getEnddate();
    }

    /** 100.50 → "100.5", 300.00 → "300". */
    private static String money(BigDecimal value) {
        // toPlainString avoids exponent form: 600 strips to 6E+2, and toPlainString turns that
        // back into "600".
        return value.stripTrailingZeros().toPlainString();
    }

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }
}
