package com.meltavik.leliao.util.alipay;

import android.app.Activity;
import android.os.Handler;

import com.meltavik.leliao.alipay.ZFBPayUtils;
import com.meltavik.leliao.model.AliPay;
import com.meltavik.leliaolib.entity.AliPayEntity;

/** Alipay for the new entities: ZFBPayUtils pays the order off the main thread and posts the raw result to the handler (what 1). */
public class AliPayHelper {

    public static void pay(Activity activity, Handler handler, AliPayEntity order) {
        AliPay aliPay = new AliPay();
        aliPay.setPartner(order.partner);
        aliPay.setSeller_id(order.seller_id);
        aliPay.setOut_trade_no(order.out_trade_no);
        aliPay.setSubject(order.subject);
        aliPay.setBody(order.body);
        aliPay.setTotal_fee(order.total_fee);
        aliPay.setNotify_url(order.notify_url);
        aliPay.setPayment_type(order.payment_type);
        aliPay.setIt_b_pay(order.it_b_pay);
        ZFBPayUtils.zfbPay(activity, handler, aliPay);
    }
}
