/*
 * Shows an activation or renewal order passed in by the launching Intent and lets the user pick
 * WeChat Pay or Alipay with two checkboxes that exclude each other. On submit it asks the server
 * for payment parameters for the order number and total. For WeChat, a JSON string is turned into
 * a PayReq and sent through the WeChat SDK, and a broadcast on BROADCAST_ACTION reports the
 * outcome. For Alipay, the string goes to PayTask on a worker thread, and the result map is posted
 * to mHandler on the main thread. The paytype field links the checkbox clicks to the branch taken
 * on submit.
 */
package com.syviren.store.activity.opened;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.syviren.store.R;
import com.syviren.store.SystemEnv;
import com.syviren.store.base.BaseActivity;
import com.syviren.store.common.handler.LoadingDialogHandler;
import com.syviren.store.common.handler.SimpleHandler;
import com.syviren.store.util.AuthResult;
import com.syviren.store.util.PayResult;
import com.syviren.store.util.UIUtil;
import com.syviren.store.webservice.service.WSOGetAlipayInfoForPaiche;
import com.syviren.store.webservice.service.WSOGetUnifiedOrderForPaiche;
import com.syviren.store.webservice.service.WSOResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_days)
    TextView tv_days;
    @BindView(R.id.tv_use)
    TextView tv_use;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_years)
    TextView tv_years;
    @BindView(R.id.tv_sum_price)
    TextView tv_sum_price;
    @BindView(R.id.tv_sum_price2)
    TextView tv_sum_price2;
    @BindView(R.id.cb_wx)
    CheckBox cb_wx;
    @BindView(R.id.cb_zfb)
    CheckBox cb_zfb;

    /**
     * Copied from the launching Intent in onCreate. price and sum are shown as given, and orderno
     * together with sum is what both server requests send.
     */
    public String price, sum,dateStr,orderno;
    /**
     * paytype is 0 when no method is chosen, 1 for WeChat and 2 for Alipay. It starts from the
     * Intent's paytype extra, or 0 if that extra is absent.
     */
    public int years, paytype;
    public String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_detail);
        ButterKnife.bind(this);
        // The same domain check later picks the Alipay success message in mHandler.
        if("inhe8pandian".equals(SystemEnv.getDomain())){
            tv_title.setText("正式开通");
        }else{
            tv_title.setText("续费");
        }
        // A missing string extra stays null, so string concatenation in initView would display the
        // text null. A missing int extra gives 0.
        if (getIntent() != null) {
            price = getIntent().getStringExtra("price");
            years = getIntent().getIntExtra("years",0);
            sum = getIntent().getStringExtra("sum");
            paytype = getIntent().getIntExtra("paytype", 0);
            dateStr = getIntent().getStringExtra("date");
            orderno = getIntent().getStringExtra("orderno");
        }
        // initView must run after the extras are read because it formats them into the labels.
        initView();
        initWechat();
    }

    private IWXAPI api;

    private void initWechat(){
        // doWXPay calls sendReq on this handle, so it must be created here, before any submit
        // click.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
    }

    private void initView(){

        tv_price.setText("¥"+price);

        // With years 2, the labels read 2年 and ×2. sum appears twice, once as the total and once
        // as the amount actually paid.
        tv_days.setText(years+"年");
        tv_use.setText(dateStr);

        tv_years.setText("×"+years);
        tv_sum_price.setText(sum+"元");

        tv_sum_price2.setText("实付"+sum+"元");
    }

    @OnClick({R.id.img_back, R.id.tv_submit, R.id.cb_wx,R.id.cb_zfb})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.cb_wx:
                // Checking WeChat clears the Alipay box so at most one method is chosen.
                // Unchecking resets paytype to 0, so a submit then asks the user to pick a method.
                if(cb_wx.isChecked()){
                    paytype = 1;
                    cb_zfb.setChecked(false);
                }else{
                    paytype = 0;
                }

                break;
            case R.id.cb_zfb:
                // Mirror of the WeChat case, with paytype 2.
                if(cb_zfb.isChecked()){
                    paytype = 2;
                    cb_wx.setChecked(false);
                }else{
                    paytype = 0;
                }

                break;
            case R.id.tv_submit:
                // Only the WeChat branch checks that its app is installed before calling the
                // server.
                if(paytype == 1){
                    if (isWeixinAvilible(this)) {
                        getWxInfo();
                    } else {
                        UIUtil.doToast("请确认是否安装微信客户端");
                    }
                }else if(paytype == 2){
                    getZfbInfo();
                }else{
                     UIUtil.doToast("请选择支付方式");
                }


                break;
        }
    }

    //获取微信支付参数
    private void getWxInfo(){
        WSOGetUnifiedOrderForPaiche ws = new WSOGetUnifiedOrderForPaiche();
        // The handler is wrapped in a LoadingDialogHandler so a loading dialog shows while the
        // request runs. doSuccess receives ResultStr as the JSON string that doWXPay parses, and a
        // null ResultStr shows an error toast instead.
        ws.setHandler(new SimpleHandler(new LoadingDialogHandler(this, ws) {
            @Override
            protected void doSuccess(WSOResponse<?> aws) {
                if(aws.ResultStr != null){
                    doWXPay(aws.ResultStr);
                }else{
                    UIUtil.doToast("获取支付信息失败！");
                }
            }
        }));
        ws.reqData(orderno,sum);
    }

    //获取支付宝支付参数
    private void getZfbInfo(){
        WSOGetAlipayInfoForPaiche ws = new WSOGetAlipayInfoForPaiche();
        // Same flow as getWxInfo, except the result string is passed unchanged to PayTask as the
        // Alipay order info.
        ws.setHandler(new SimpleHandler(new LoadingDialogHandler(this, ws) {
            @Override
            protected void doSuccess(WSOResponse<?> aws) {
                if(aws.ResultStr != null){
                    doAlipay(aws.ResultStr);
                }else{
                    UIUtil.doToast("获取支付信息失败！");
                }

            }
        }));
        ws.reqData(orderno,sum);
    }

    //检测是否安装微信
    private static boolean isWeixinAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Walks every installed package looking for the WeChat package name. It returns false when
        // the list is null or the name is not found.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    //检测是否安装支付宝
    public static boolean isAliPayInstalled(Context context) {
        // Asks the package manager whether any activity handles the alipays scheme. A non-null
        // component means some app can open it.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * These message codes tell Alipay payment results apart from auth results in mHandler. Only
     * SDK_PAY_FLAG is posted within this class.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (SystemEnv.getDomain().equals("inhe8pandian")) {
                            UIUtil.doLongToast("支付完成!账号已开通请查看手机短信信息重新登录");
                        } else {
                            UIUtil.doLongToast("续费成功");
                        }
                        // Result code 1 tells the caller the payment succeeded before the screen
                        // closes. Cancel and failure keep the screen open so the user can retry.
                        setResult(1);
                        finish();
                    } else {
                        // 6001 为用户取消支付
                        if (TextUtils.equals(resultStatus, "6001")) {
                            UIUtil.doToast("支付取消!");
                        } else{
                            // 其他值判断为支付失败
                            UIUtil.doToast("支付失败!");
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Both branches show the same text, the auth result's string form.
                        UIUtil.doToast(authResult.toString());
                    } else {
                        // 其他状态值则为授权失败
                        UIUtil.doToast(authResult.toString());

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void doAlipay(final String pay_param) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayDetailActivity.this);
                // payV2 blocks until the Alipay flow finishes, which is why it runs on payThread
                // rather than the main thread.
                Map<String, String> result = alipay.payV2(pay_param,true);
                Log.i("msp", result.toString());
                // The result map goes back through mHandler because this code runs off the main
                // thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    private void doWXPay(String jsonStr){
        try {
            JSONObject json= new JSONObject(jsonStr);

            // The receiver is registered before sendReq so that a result broadcast arriving
            // afterwards is caught.
            registBroadcast();

            PayReq req = new PayReq();

            // Each key is read with getString, so any missing key throws JSONException. In that
            // case the catch shows a parse-failure toast and nothing is sent.
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            req.extData = "app data"; // optional

            api.sendReq(req);

        }catch (JSONException e){
            UIUtil.doToast("参数解析失败!");
            e.printStackTrace();
        }
    }

    /**
     * A result broadcast must carry this action to reach MyBroadcastReceiver.
     */
    private String BROADCAST_ACTION = "ACTION_WECHATPAY";

    //注册广播接收器
    private void registBroadcast(){
        // Dropping any earlier receiver first means repeated submits leave only one registered, so
        // a single result is not shown twice.
        unregistBroadcast();
        mBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ACTION);
        registerReceiver(mBroadcastReceiver, filter);
    }

    MyBroadcastReceiver mBroadcastReceiver = null;

    private void unregistBroadcast(){
        // Does nothing if no WeChat payment has been started.
        if(mBroadcastReceiver != null){
            unregisterReceiver(mBroadcastReceiver);
        }

    }

    @Override
    protected void onDestroy() {
        // Unregistering here keeps a pending receiver from outliving the activity.
        unregistBroadcast();
        super.onDestroy();
    }

    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The result extra is compared with fixed words for success and cancel, and any other
            // value counts as failure. Unlike the Alipay path, this only shows a toast and leaves
            // the screen open.
            String result = intent.getStringExtra("result");
            if(result.equals("成功")){
                UIUtil.doToast("支付完成!");
            }else if(result.equals("取消")){
                UIUtil.doToast("支付取消!");
            }else{
                UIUtil.doToast("支付失败!");
            }

        }
    }

    @Override
    protected boolean initIsOpenKeyboardEvent() {
        return false;
    }

}
