/*
 * Builds the order string from the server's order fields, each value in double quotes, with the
 * service and the utf-8 charset fixed. The payment then runs on a new thread, because PayTask.pay
 * blocks until the user finishes. The raw result string comes back as a Message with what 1 and
 * the string as obj, which PayResult can split.
 */
package com.meltavik.leliao.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.meltavik.leliao.model.AliPay;

/**
 * 支付宝支付: pays the server's order off the main thread and posts the raw result to the handler (what 1).
 */
public class ZFBPayUtils {

    public static void zfbPay(final Activity activity, final Handler handler, AliPay aliPay) {
        final String orderInfo = "partner=\"" + aliPay.getPartner() + "\"&seller_id=\"" + aliPay.getSeller_id()
                + "\"&out_trade_no=\"" + aliPay.getOut_trade_no() + "\"&subject=\"" + aliPay.getSubject()
                + "\"&body=\"" + aliPay.getBody() + "\"&total_fee=\"" + aliPay.getTotal_fee()
                + "\"&notify_url=\"" + aliPay.getNotify_url() + "\"&service=\"mobile.securitypay.pay\"&payment_type=\""
                + aliPay.getPayment_type() + "\"&_input_charset=\"utf-8\"&it_b_pay=\"" + aliPay.getIt_b_pay() + "\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo, true);
                // Message.obtain makes the handler the message's target, so the result is handled
                // on the handler's own thread rather than this worker thread.
                handler.sendMessage(Message.obtain(handler, 1, result));
            }
        }).start();
    }
}
