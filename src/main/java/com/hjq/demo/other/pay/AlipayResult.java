/*
 * Wraps the raw map from payV2; parse() copies its resultStatus entry, and getResultStatus returns
 * null until parse has run.
 */
package com.hjq.demo.other.pay;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回的结果。resultStatus 为 "9000" 表示支付成功。
 */
public class AlipayResult {

    private final Map<String, String> rawResult;
    private String resultStatus;

    public AlipayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * 从原始结果中取出状态码，需在 getResultStatus 之前调用
     */
    public void parse() {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
