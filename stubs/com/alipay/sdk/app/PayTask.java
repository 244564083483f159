// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): Alipay is a billing service that can't be had here
// (the published SDK calls Alipay's gateway), so this one contacts nothing and answers that the order was not paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** The payment result as the SDK reports it: resultStatus "6001", the payment was left unpaid. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
