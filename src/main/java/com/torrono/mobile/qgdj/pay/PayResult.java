/*
 * Pulls resultStatus and result out of the payment result map; a null map, or a key the map lacks,
 * leaves that field null.
 */
package com.torrono.mobile.qgdj.pay;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果 map，取其中的 resultStatus 与 result。
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
