/*
 * Sends a share to WeChat and turns WeChat's reply into a toast and a ShareEvent. start launches
 * WXEntryActivity with the scene, the target flag and the transaction. onCreate registers the
 * WeChat API and lets handleIntent dispatch any WeChat payload in the launching Intent. If a scene
 * is present, it then shows a loading dialog and asks SharePresenter to build the message.
 * SharePresenter hands the request back through sendShareRequest, which sends it and closes the
 * screen. Replies reach onResp through handleIntent, from onCreate or onNewIntent.
 */
package com.meltavik.leliao.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.meltavik.leliao.ui.activity.common.wechat.ShareCallback;
import com.meltavik.leliao.ui.activity.common.wechat.SharePresenter;
import com.meltavik.leliao.ui.activity.common.model.SocialShareScene;
import com.meltavik.leliao.ui.presenter.ActivityPresenter;
import com.meltavik.leliao.util.LoadingHelper;
import com.meltavik.leliao.util.Logger;
import com.meltavik.leliao.util.ToastUtil;
import com.meltavik.leliao.util.event.ShareEvent;
import com.meltavik.leliao.wxapi.WXEntryActivity;
import com.meltavik.leliaolib.util.EventBus;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 描述: 微信回调处理中转
 */
public class WXCallbackActivity extends AppCompatActivity implements ShareCallback, IWXAPIEventHandler {

    SocialShareScene shareScene;
    SharePresenter presenter;

    LoadingHelper loadingDialog;

    private IWXAPI wxApi;

    /**
     * Starts WXEntryActivity rather than this class; isFriend chooses between the two WeChat
     * targets and reaches SharePresenter.share through onCreate.
     */
    public static void start(Context context, SocialShareScene shareScene, boolean isFriend, String transaction) {

        Intent intent = new Intent(context, WXEntryActivity.class);
        intent.putExtra("share", shareScene);
        intent.putExtra("isFriend", isFriend);
        intent.putExtra("transaction", transaction);
        context.startActivity(intent);
    }

    @Override
    public void sendShareRequest(SendMessageToWX.Req req) {

        // The activity closes right after sending; the reply is not awaited here but reaches
        // onResp whenever an Intent carrying it is passed to handleIntent.
        wxApi.sendReq(req);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        shareScene = getIntent().getParcelableExtra("share");
        boolean isFriend = getIntent().getBooleanExtra("isFriend", false);
        String transaction = getIntent().getStringExtra("transaction");
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // An Intent carrying a WeChat reply is routed to onResp here, before the share branch
        // below runs.
        wxApi.handleIntent(getIntent(), this);

        if (shareScene != null) {
            loadingDialog = new LoadingHelper(this);
            loadingDialog.show();
            presenter = new SharePresenter(this, shareScene, this);
            presenter.share(isFriend, transaction);
        } else {

            // Without a scene there is nothing to send, so the activity closes at once.
            finish();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Both may be null when onCreate took the no-scene path.
        if (presenter != null) {
            presenter.release();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest Intent before that Intent's reply is
        // dispatched to onResp.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendMessageToWX.Resp) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtil.show("分享成功");
                    // Transactions naming ActivityPresenter already had their ShareEvent posted by
                    // ShareActivity before sharing, so none is posted again here.
                    if (!TextUtils.isEmpty(resp.transaction) && resp.transaction.contains(ActivityPresenter.class.getSimpleName())) {
                        break;
                    }
                    // A transaction starting with "true" maps to type 4, the same type
                    // ShareActivity uses for its second WeChat target; anything else, including
                    // null, maps to type 3.
                    if (!TextUtils.isEmpty(resp.transaction) && resp.transaction.startsWith("true")) {
                        EventBus.getDefault().post(new ShareEvent(4, resp.transaction));
                    } else {
                        EventBus.getDefault().post(new ShareEvent(3, resp.transaction));
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Logger.log("weixin share canel");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                default:
                    Logger.log("weixin share BaseResp.ErrCode.ERR_AUTH_DENIED");
                    break;
            }
        }
    }

}
