package com.meltavik.leliao.util;

import android.content.Context;
import android.content.Intent;

import com.meltavik.leliao.api.PayApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliaolib.entity.CheckPayEntity;

import javax.inject.Inject;

/** Asks the server whether an order is paid; a paid one is announced as "action_recharge_success". */
public class PayHelper {
    private final Context context;

    @Inject
    public PayHelper(Context context) {
        this.context = context;
    }

    public void checkPay(String orderSn) {
        PayApi.getInstance(context).checkPackageOrder(orderSn, new IApiCallback<CheckPayEntity>() {
            @Override
            public void onComplete(Result<CheckPayEntity> result) {
                if (!result.isError() && result.data != null && result.data.pay_status == 1) {
                    context.sendBroadcast(new Intent("action_recharge_success"));
                } else {
                    ToastUtil.show(result.isError() ? result.error_msg : "支付未完成");
                }
            }
        });
    }
}
