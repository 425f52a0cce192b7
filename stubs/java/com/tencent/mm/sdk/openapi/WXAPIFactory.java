// Stand-in for the WeChat SDK (com.tencent.mm.sdk): an API that finds no WeChat app, so sendReq answers false
// (nothing is paid or shared) and handleIntent finds no response.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override public boolean registerApp(String id) {
                return false;
            }

            @Override public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return false;
            }
        };
    }
}
