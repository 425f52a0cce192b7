package com.meltavik.leliao.util.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.meltavik.leliaolib.entity.AliPayEntity;

/** Alipay: pays the server's order off the main thread and posts the raw result to the handler (what 1). */
public class AliPayHelper {

    public static void pay(final Activity activity, final Handler handler, AliPayEntity order) {
        final String orderInfo = "partner=\"" + order.partner + "\"&seller_id=\"" + order.seller_id
                + "\"&out_trade_no=\"" + order.out_trade_no + "\"&subject=\"" + order.subject
                + "\"&body=\"" + order.body + "\"&total_fee=\"" + order.total_fee
                + "\"&notify_url=\"" + order.notify_url + "\"&service=\"mobile.securitypay.pay\"&payment_type=\""
                + order.payment_type + "\"&_input_charset=\"utf-8\"&it_b_pay=\"" + order.it_b_pay + "\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(orderInfo, true);
                handler.sendMessage(Message.obtain(handler, 1, result));
            }
        }).start();
    }
}
