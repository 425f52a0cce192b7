package com.meltavik.leliao.util;

import android.content.Context;
import android.content.Intent;

import com.meltavik.leliao.api.PayApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.activity.RechargeActivity;
import com.meltavik.leliaolib.entity.CheckPayEntity;

import javax.inject.Inject;

/**
 * A WeChat order: WeChat answers later, through wxapi.WXPayEntryActivity, which asks the server whether
 * the order is paid; a paid one is announced as "action_recharge_success".
 */
public class PayHelper {
    private final Context context;

    @Inject
    public PayHelper(Context context) {
        this.context = context;
    }

    /** Keeps the order for WeChat's answer, as RechargeActivity.wxpay does a top-up's. */
    public void checkPay(String orderSn) {
        RechargeActivity.wx_order_sn = orderSn;
    }

    public void checkWxPay(String orderSn) {
        PayApi.getInstance(context).checkPackageOrder(orderSn, new IApiCallback<CheckPayEntity>() {
            @Override
            public void onComplete(Result<CheckPayEntity> result) {
                if (!result.isError() && result.data != null && result.data.pay_status == 1) {
                    ToastUtil.show("支付成功");
                    context.sendBroadcast(new Intent("action_recharge_success"));
                } else {
                    ToastUtil.show(result.isError() ? result.error_msg : "支付未完成");
                }
            }
        });
    }
}
