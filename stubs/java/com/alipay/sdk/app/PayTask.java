// Stand-in for the Alipay SDK: the payment call, which always answers unpaid (user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * No payment can be made here: every order comes back with resultStatus 6001, as when the user
 * leaves the cashier without paying.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers resultStatus, result and memo, the keys a real reply carries. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
