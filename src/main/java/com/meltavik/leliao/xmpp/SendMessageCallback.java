package com.meltavik.leliao.xmpp;

/**
 * Result of XMPPService.sendMsg, told on the main thread.
 */
public interface SendMessageCallback {
    void success();

    void fail();
}
