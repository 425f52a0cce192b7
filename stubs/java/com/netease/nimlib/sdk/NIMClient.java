// Stand-in for the NetEase NIM SDK chat room (see README): rooms and their messages live in this process.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;

/** Hands out the one chat-room service of this process, and its observer side. */
public class NIMClient {
    private static final ChatRoomServiceObserver OBSERVER = new ChatRoomServiceObserver();
    private static final ChatRoomService ROOMS = new ChatRoomService(OBSERVER);

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == ChatRoomService.class) return (T) ROOMS;
        if (type == ChatRoomServiceObserver.class) return (T) OBSERVER;
        throw new IllegalArgumentException("no NIM service " + type.getName());
    }
}
