package com.meltavik.ntclib.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A like ("a glass of water for the teacher") sent to a live class's chat room. */
public class SendWaterAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return "{\"type\":\"send_water\"}";
    }
}
