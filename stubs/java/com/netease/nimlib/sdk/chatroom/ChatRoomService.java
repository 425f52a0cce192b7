// Stand-in for the NetEase NIM SDK chat room (see README): rooms and their messages live in this process.
// Messages this client sends are kept in the room and go to the observers of the other members only; a message
// with another member's account (setFromAccount) goes to this client's observers, on the main thread.
package com.netease.nimlib.sdk.chatroom;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomService {
    private final ChatRoomServiceObserver observer;
    private final Map<String, List<ChatRoomMessage>> rooms = new HashMap<String, List<ChatRoomMessage>>();
    private final List<String> entered = new ArrayList<String>();

    public ChatRoomService(ChatRoomServiceObserver observer) {
        this.observer = observer;
    }

    public synchronized void enterChatRoom(EnterChatRoomData data) {
        if (!entered.contains(data.getRoomId())) entered.add(data.getRoomId());
    }

    public synchronized void exitChatRoom(String roomId) {
        entered.remove(roomId);
    }

    public void sendMessage(final ChatRoomMessage message, boolean resend) {
        synchronized (this) {
            if (!rooms.containsKey(message.getSessionId())) rooms.put(message.getSessionId(), new ArrayList<ChatRoomMessage>());
            rooms.get(message.getSessionId()).add(message);
            if (message.getFromAccount() == null || !entered.contains(message.getSessionId())) return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                observer.deliver(Collections.singletonList(message));
            }
        });
    }

    /** The room's messages from startTime (ms) on, oldest first, at most limit. */
    public synchronized List<ChatRoomMessage> pullMessageHistory(String roomId, long startTime, int limit) {
        List<ChatRoomMessage> out = new ArrayList<ChatRoomMessage>();
        List<ChatRoomMessage> all = rooms.containsKey(roomId) ? rooms.get(roomId) : new ArrayList<ChatRoomMessage>();
        for (ChatRoomMessage m : all) if (m.getTime() >= startTime && out.size() < limit) out.add(m);
        return out;
    }
}
