/*
 * Splits a payment result string on semicolons and keeps only the resultStatus and result values.
 * Parts without "={" or a closing brace, and unknown keys, are skipped. Null or empty input leaves
 * both values null.
 */
package com.meltavik.leliao.alipay;

import android.text.TextUtils;

/**
 * 支付宝返回结果: "resultStatus={..};memo={..};result={..}".
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int i = part.indexOf("={");
            if (i < 0 || !part.endsWith("}")) {
                continue;
            }
            // For "result={abc}", i is 6, the key is "result" and the value is the text between
            // "={" and the last brace, "abc".
            String key = part.substring(0, i), value = part.substring(i + 2, part.length() - 1);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
