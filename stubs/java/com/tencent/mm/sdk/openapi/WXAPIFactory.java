// Stand-in for the WeChat SDK (com.tencent.mm.sdk): an API whose "WeChat app" takes a share request
// (SendMessageToWX.Req, kept in lastShare) and answers it as WeChat does, by starting the app's
// <package>.wxapi.WXEntryActivity with the response, which handleIntent hands to the handler's onResp.
// A payment request (PayReq) is answered the same way through <package>.wxapi.WXPayEntryActivity, always
// as cancelled by the user: nothing is ever paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public final class WXAPIFactory {
    private static final String ERR_CODE = "_wxapi_resp_errcode";
    private static final String TRANSACTION = "_wxapi_resp_transaction";
    private static final String PAY = "_wxapi_resp_pay";

    /** The last share request the stand-in's WeChat took. */
    public static SendMessageToWX.Req lastShare;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override public boolean registerApp(String id) {
                return false;
            }

            @Override public boolean sendReq(BaseReq req) {
                boolean pay = req instanceof PayReq;
                if (!pay && !(req instanceof SendMessageToWX.Req)) return false;
                if (!pay) lastShare = (SendMessageToWX.Req) req;
                String entry = pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + entry)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(PAY, pay)
                        .putExtra(ERR_CODE, pay ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK).putExtra(TRANSACTION, req.transaction));
                return true;
            }

            @Override public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ERR_CODE)) return false;
                BaseResp resp = intent.getBooleanExtra(PAY, false) ? new PayResp() : new SendMessageToWX.Resp();
                resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_OK);
                resp.transaction = intent.getStringExtra(TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
