// Stand-in for the NetEase NIM SDK chat room (see README): rooms and their messages live in this process.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomServiceObserver {
    private final List<Observer<List<ChatRoomMessage>>> receivers = new ArrayList<Observer<List<ChatRoomMessage>>>();

    public synchronized void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        receivers.remove(observer);
        if (register) receivers.add(observer);
    }

    void deliver(List<ChatRoomMessage> messages) {
        List<Observer<List<ChatRoomMessage>>> now;
        synchronized (this) {
            now = new ArrayList<Observer<List<ChatRoomMessage>>>(receivers);
        }
        for (Observer<List<ChatRoomMessage>> o : now) o.onEvent(messages);
    }
}
