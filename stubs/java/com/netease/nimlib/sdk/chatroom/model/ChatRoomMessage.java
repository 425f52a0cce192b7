// Stand-in for the NetEase NIM SDK chat room (see README): rooms and their messages live in this process.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** A message of a room; its account is null when this client sent it. */
public class ChatRoomMessage {
    private final String roomId;
    private final MsgAttachment attachment;
    private final long time = System.currentTimeMillis();
    private String fromAccount;

    public ChatRoomMessage(String roomId, MsgAttachment attachment) {
        this.roomId = roomId;
        this.attachment = attachment;
    }

    public String getSessionId() {
        return roomId;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    /** Another member's message, as it reaches this client. */
    public void setFromAccount(String account) {
        this.fromAccount = account;
    }

    public long getTime() {
        return time;
    }
}
