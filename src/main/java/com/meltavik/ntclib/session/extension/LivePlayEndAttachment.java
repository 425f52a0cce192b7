package com.meltavik.ntclib.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** The teacher ended the live class. */
public class LivePlayEndAttachment implements MsgAttachment {
    @Override
    public String toJson(boolean send) {
        return "{\"type\":\"live_end\"}";
    }
}
