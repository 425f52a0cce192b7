/*
 * Starts a WeChat Pay session from the server's prepaid order; the result is delivered later
 * through WeChat's entry activity, not through this call.
 */
package com.meltavik.leliao.util.wxpay;

import android.content.Context;

import com.meltavik.leliaolib.entity.WXPayEntity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/** WeChat Pay: hands the server's prepaid order to WeChat. */
public class WxPayLauncher {

    public static void launch(Context context, WXPayEntity order) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, order.appid);
        // The app id is registered with WeChat before the request is sent, using the id the order
        // carries.
        api.registerApp(order.appid);
        PayReq req = new PayReq();
        req.appId = order.appid;
        req.partnerId = order.partnerid;
        req.prepayId = order.prepayid;
        req.nonceStr = order.noncestr;
        req.timeStamp = order.timestamp;
        // A fixed package value that WeChat's app-pay request expects, not taken from the order.
        req.packageValue = "Sign=WXPay";
        // The signature is computed by the server over the other fields, so none of them may be
        // changed here.
        req.sign = order.sign;
        api.sendReq(req);
    }
}
