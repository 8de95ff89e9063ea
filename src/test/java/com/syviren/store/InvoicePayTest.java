package com.syviren.store;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.syviren.store.activity.invoice.InvoiceDetailActivity;
import com.syviren.store.activity.invoice.InvoiceListActivity;
import com.syviren.store.activity.invoice.InvoiceSaveActivity;
import com.syviren.store.activity.opened.OpenRenewalActivity;
import com.syviren.store.activity.opened.PayDetailActivity;
import com.syviren.store.activity.opened.PayInfoActivity;
import com.syviren.store.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16 and 17: invoices (list, detail, form) and renewal with payment. */
public class InvoicePayTest extends JobTest {
    /**
     * Seed account that has orders to invoice; the no-orders test signs in as MOBILE instead and
     * expects the empty view.
     */
    private static final String OWNER = "13800000000";

    @Test
    public void invoiceRowDetailSaveMarksOrderInvoiced() throws Exception {
        signIn(OWNER);
        InvoiceListActivity list = start(InvoiceListActivity.class);
        // states() joins each row's tv_state text, so this string stands for three rows: the first
        // invoiced, the next two not.
        waitFor(() -> states(list).equals("已开票未开票未开票"));
        assertEquals(View.GONE, list.findViewById(R.id.ll_nodata).getVisibility());
        // Position 1 is the second row, one not yet invoiced; the layout done in rows() is what
        // gives it a view holder.
        rows(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toDetail = next(list);
        InvoiceDetailActivity detail = start(InvoiceDetailActivity.class, toDetail);
        waitFor(() -> detail.findViewById(R.id.tv_submit).getVisibility() == View.VISIBLE);
        assertEquals("微信支付", text(detail, R.id.et_type));
        click(detail, R.id.tv_submit);
        Intent toSave = next(detail);
        // The detail screen passes this order's trade number on to the form.
        assertEquals("PD2024110610152202", toSave.getStringExtra("tradeNo"));
        InvoiceSaveActivity save = start(InvoiceSaveActivity.class, toSave);
        waitFor(() -> "安居物业服务有限公司".equals(text(save, R.id.et_name)));
        assertEquals("增值税普通发票", text(save, R.id.tv_type));
        click(save, R.id.tv_submit);
        waitForToast("保存成功");
        // Result code 1 is what each screen up the chain answers once the invoice is saved.
        assertEquals(1, shadowOf(save).getResultCode());
        // receiveResult hands the form's result to the detail screen's onActivityResult, which
        // answers 1 to the list in turn and finishes.
        shadowOf(detail).receiveResult(toSave, 1, null);
        assertEquals(1, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
        shadowOf(list).receiveResult(toDetail, 1, null);
        // The list reloads on that result, and the second row now reads invoiced too.
        waitFor(() -> states(list).equals("已开票已开票未开票"));
    }

    @Test
    public void stateFilterReloadsAndInvoicedDetailOffersNoSubmit() throws Exception {
        signIn(OWNER);
        InvoiceListActivity list = start(InvoiceListActivity.class);
        // Nine characters are three three-character states, the full unfiltered list.
        waitFor(() -> states(list).length() == 9);
        // rb_no and rb_yes filter the list by state and reload it; the seed data gives two
        // un-invoiced orders and one invoiced.
        click(list, R.id.rb_no);
        waitFor(() -> states(list).equals("未开票未开票"));
        click(list, R.id.rb_yes);
        waitFor(() -> states(list).equals("已开票"));
        rows(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        InvoiceDetailActivity detail = start(InvoiceDetailActivity.class, next(list));
        waitFor(() -> "360.00元".equals(text(detail, R.id.et_sum)));
        assertEquals("支付宝支付", text(detail, R.id.et_type));
        // An invoiced order offers no submit button.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_submit).getVisibility());

        // Keeps the RecyclerView holding the rows shown before the reload below.
        RecyclerView shown = rows(list);
        // From here to the end of the test, every call gets a reply with error code 0 and no data.
        replyToEveryCall("{\"Error\":{\"ErrorCode\":0,\"ErrorMessage\":\"\"}}"); // a reload with no data base
        click(list, R.id.rb_no);
        // Waits until the dialog shown during the reload has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // idleFor also moves the clock on, running anything posted with a delay after the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The empty reply has to clear the old rows rather than leave the un-invoiced ones from
        // before.
        assertEquals(0, shown.getChildCount()); // no stale row left to tap
    }

    @Test
    public void noOrdersShowNoDataAndFormChecksFieldsInOrderThenKeepsThem() throws Exception {
        signIn(MOBILE);
        InvoiceListActivity list = start(InvoiceListActivity.class);
        // This account has no orders, so the empty view shows.
        waitFor(() -> list.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        click(list, R.id.tv_right);
        Intent toForm = next(list);
        InvoiceSaveActivity save = start(InvoiceSaveActivity.class, toForm);
        click(save, R.id.tv_submit);
        assertEquals("请选择发票类型", ShadowToast.getTextOfLatestToast());
        click(save, R.id.tv_type);
        // Item 1 is the second choice in the type dialog; the form answers it by asking for the
        // nine fields below.
        shadowOf((android.app.AlertDialog) dialog()).clickOnItem(1);
        assertEquals("专用发票", text(save, R.id.tv_type));
        // The order in which the form checks its fields: each submit toasts the hint of the first
        // field still empty. The loop checks that toast, then fills the field with 值 plus its id,
        // so the next submit moves on. Once et_phone2 is filled, nothing is missing and the save
        // goes through.
        int[] fields = {R.id.et_name, R.id.et_no, R.id.et_address, R.id.et_phone, R.id.et_bank, R.id.et_number,
                R.id.et_name2, R.id.et_address2, R.id.et_phone2};
        for (int id : fields) {
            click(save, R.id.tv_submit);
            assertEquals(((EditText) save.findViewById(id)).getHint().toString(), ShadowToast.getTextOfLatestToast());
            type(save, id, "值" + id);
        }
        click(save, R.id.tv_submit);
        waitForToast("保存成功");
        assertEquals(1, shadowOf(save).getResultCode());
        // A new form started with the same intent shows the values saved before, including the
        // type.
        InvoiceSaveActivity again = start(InvoiceSaveActivity.class, toForm);
        waitFor(() -> ("值" + R.id.et_phone2).equals(text(again, R.id.et_phone2)));
        assertEquals("专用发票", text(again, R.id.tv_type));
    }

    @Test
    public void renewalOrderOpensPayDetailAlipayAnswersUnpaid() throws Exception {
        signIn(OWNER);
        OpenRenewalActivity renew = start(OpenRenewalActivity.class);
        // The date range fills in once the renewal data arrives; its two dates are joined by 至.
        waitFor(() -> text(renew, R.id.tv_date).contains("至"));
        assertEquals("续费", text(renew, R.id.tv_title));
        assertEquals("¥360/年", text(renew, R.id.tv_price));
        // The start date before 至 is in ISO form, which LocalDate.parse needs; a one-year renewal
        // ends exactly a year after that start.
        String start = text(renew, R.id.tv_date).split("至")[0];
        assertEquals(start + "至" + LocalDate.parse(start).plusYears(1), text(renew, R.id.tv_date));
        // tv_plus adds a year, so the range ends two years after the start and the sum doubles: 2
        // × 360 = 720.
        click(renew, R.id.tv_plus);
        waitFor(() -> text(renew, R.id.tv_date).endsWith(LocalDate.parse(start).plusYears(2).toString()));
        assertEquals("720元", text(renew, R.id.tv_sum));
        PayDetailActivity pay = payScreen(renew);
        // The pay screen shows the order's amount with two decimals and the same two-year range.
        assertEquals("实付720.00元", text(pay, R.id.tv_sum_price2));
        assertEquals(start + "至" + LocalDate.parse(start).plusYears(2), text(pay, R.id.tv_use));
        // With the unshadowed PayTask stub, every payment answers 6001, so the screen toasts a
        // cancel and stays open.
        click(pay, R.id.cb_zfb);
        click(pay, R.id.tv_submit);
        waitForToast("支付取消!");
        assertFalse(pay.isFinishing());
    }

    @Test
    public void payMethodChoice() throws Exception {
        signIn(OWNER);
        PayDetailActivity pay = payScreen(null);
        click(pay, R.id.tv_submit);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // No WeChat package is installed yet, so choosing WeChat toasts a request to check the
        // client.
        click(pay, R.id.cb_wx);
        click(pay, R.id.tv_submit);
        assertEquals("请确认是否安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Checking Alipay clears WeChat, because the two boxes exclude each other.
        click(pay, R.id.cb_zfb);
        assertFalse(isChecked(pay, R.id.cb_wx));
        // A second click unchecks Alipay, leaving no method chosen.
        click(pay, R.id.cb_zfb);
        click(pay, R.id.tv_submit);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatGetsServerPayParamsAndItsCancelShowsThroughPayEntry() throws Exception {
        signIn(OWNER);
        PayDetailActivity pay = payScreen(null);
        // WeChat made present: its package, its signing certificate and its pay entry.
        Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) cert.get(null))};
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new Bundle();
        // The SDK reads this meta-data to find WeChat's pay entry class.
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(pay.getPackageManager()).installPackage(wx);
        click(pay, R.id.cb_wx);
        click(pay, R.id.tv_submit);
        // The pay request goes to the WeChat package, carrying the app id and the prepay values
        // from the server's reply.
        Intent sent = next(pay);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals("WECHAT_APP_ID", sent.getStringExtra("_wxapi_payreq_appid"));
        assertEquals("1900000109", sent.getStringExtra("_wxapi_payreq_partnerid"));
        assertTrue(sent.getStringExtra("_wxapi_payreq_prepayid").startsWith("wx"));
        // WeChat answers "cancelled" the way it calls an app back.
        PayResp resp = new PayResp();
        resp.errCode = -2;
        Bundle answer = new Bundle();
        // toBundle writes the response into the extras WeChat would send back.
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = pay.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=WECHAT_APP_ID";
        args.bundle = answer;
        // The sending context reports the WeChat package, so the app takes the reply as coming
        // from WeChat.
        MMessageActV2.send(new ContextWrapper(pay.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The reply is started from the application, so it is read from the application's shadow;
        // the entry screen reports the result and finishes at once.
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, shadowOf(pay.getApplication()).getNextStartedActivity());
        assertTrue(entry.isFinishing());
        waitForToast("支付取消!");
    }

    @Test
    @Config(shadows = AnsweringPayTask.class)
    public void alipayFailedThenPaidClosesRenewal() throws Exception {
        signIn(OWNER);
        OpenRenewalActivity renew = start(OpenRenewalActivity.class);
        PayDetailActivity pay = payScreen(renew);
        // The shadow answers 4000, which the screen treats as a failure, so it stays open for
        // another try.
        AnsweringPayTask.status = "4000";
        click(pay, R.id.cb_zfb);
        click(pay, R.id.tv_submit);
        waitForToast("支付失败!");
        assertFalse(pay.isFinishing());
        // 9000 is taken as paid, so the screen toasts success, answers 1 and finishes.
        AnsweringPayTask.status = "9000";
        click(pay, R.id.tv_submit);
        waitForToast("续费成功");
        assertTrue(pay.isFinishing());
        assertEquals(1, shadowOf(pay).getResultCode());
        // Delivering that result to the renewal screen makes it finish too.
        shadowOf(renew).receiveResult(pay.getIntent(), 1, null);
        assertTrue(renew.isFinishing());
    }

    @Test
    public void payInfoShowsItsLayout() {
        PayInfoActivity info = start(PayInfoActivity.class);
        // The content view's only child is the inflated layout.
        assertEquals(1, ((android.view.ViewGroup) info.findViewById(android.R.id.content)).getChildCount());
    }

    /** Answers the status a test sets, in place of the unpaid stand-in; used by one test only. */
    @Implements(PayTask.class)
    public static class AnsweringPayTask {
        /**
         * Static and never reset, so each test that installs the shadow has to set it before the
         * first payment.
         */
        static String status;

        /**
         * Echoes the order string back as the result and adds no memo.
         */
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", status);
            result.put("result", orderInfo);
            return result;
        }
    }

    /** The payment screen for a new order made on the given (or a new) renewal screen. */
    private static PayDetailActivity payScreen(OpenRenewalActivity renew) throws Exception {
        // With null, starts a fresh renewal screen; a given screen keeps any years already added,
        // as in the 720 case.
        OpenRenewalActivity screen = renew != null ? renew : start(OpenRenewalActivity.class);
        // Waits for the renewal data to load before submitting.
        waitFor(() -> text(screen, R.id.tv_date).contains("至"));
        click(screen, R.id.tv_submit);
        Intent intent = next(screen);
        assertEquals(PayDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The new order's number starts with PD; it is the order the pay screen pays.
        assertTrue(intent.getStringExtra("orderno").startsWith("PD"));
        return start(PayDetailActivity.class, intent);
    }

    private static boolean isChecked(Activity a, int id) {
        return ((android.widget.CheckBox) a.findViewById(id)).isChecked();
    }

    /** Clicks a view and lets the main looper run (ButterKnife ignores a second click in one frame). */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the posted task that reopens ButterKnife's click guard, so the next click in
        // the same test is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView rows(Activity list) {
        RecyclerView rv = list.findViewById(R.id.rv);
        // Robolectric lays out no views on its own; measuring and laying out at 1080 × 1920 makes
        // the RecyclerView create row views. Without this, getChildCount is 0 and
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The invoice states of the rows shown, joined. */
    private static String states(Activity list) {
        RecyclerView rv = rows(list);
        StringBuilder sb = new StringBuilder();
        // Only rows laid out within that 1920-pixel height are counted.
        for (int i = 0; i < rv.getChildCount(); i++) {
            sb.append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_state)).getText());
        }
        return sb.toString();
    }
}
