package com.meltavik.leliao.util.event;

/** A share was made: 1 QQ, 2 QZone, 3 WeChat chat, 4 WeChat friends' circle. */
public class ShareEvent {
    public final int type;
    public final String transaction;

    public ShareEvent(int type, String transaction) {
        this.type = type;
        this.transaction = transaction;
    }
}
