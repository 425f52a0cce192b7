// Stand-in for the Alipay SDK (com.alipay.sdk), which can't be had: only the member the app calls.
// There is no Alipay cashier here, so every payment ends as cancelled by the user (6001) and nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
