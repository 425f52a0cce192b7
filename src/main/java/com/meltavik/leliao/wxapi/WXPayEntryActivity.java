package com.meltavik.leliao.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meltavik.leliao.ui.activity.RechargeActivity;
import com.meltavik.leliao.util.PayHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The screen WeChat answers a payment to, by its required name. Whatever WeChat says, the order
 * (RechargeActivity.wx_order_sn, a top-up's or a package's) counts as paid only when the server says so.
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        IWXAPI wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof PayResp) {
            new PayHelper(getApplicationContext()).checkWxPay(RechargeActivity.wx_order_sn);
        }
    }
}
