// Stand-in for the NetEase NIM SDK chat room (see README): rooms and their messages live in this process.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
    String toJson(boolean send);
}
