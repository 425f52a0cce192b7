package com.meltavik.leliao.ui.activity.common.wechat;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/** Receives the WeChat share request SharePresenter built. */
public interface ShareCallback {
    void sendShareRequest(SendMessageToWX.Req req);
}
