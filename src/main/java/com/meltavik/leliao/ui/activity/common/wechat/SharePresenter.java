package com.meltavik.leliao.ui.activity.common.wechat;

import android.content.Context;

import com.meltavik.leliao.ui.activity.common.model.SocialShareScene;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

/** Builds a WeChat web-page share of a scene, to a chat or to the friends' circle. */
public class SharePresenter {
    private SocialShareScene scene;
    private ShareCallback callback;

    public SharePresenter(Context context, SocialShareScene scene, ShareCallback callback) {
        this.scene = scene;
        this.callback = callback;
    }

    /** The transaction starts with isFriend, which the answer is told apart by. */
    public void share(boolean isFriend, String transaction) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = scene.url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = scene.title;
        message.description = scene.desc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = isFriend + (transaction == null ? "" : transaction);
        req.message = message;
        req.scene = isFriend ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        callback.sendShareRequest(req);
    }

    public void release() {
        callback = null;
    }
}
