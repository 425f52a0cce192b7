package com.meltavik.leliao.model;

/**
 * The chat room opened by POST /lechat/chatrooms: its id, room_id, price per minute and the
 * seconds the balance pays for.
 */
public class RequestChatRoom {
    private String id;
    public String room_id;
    private float price;
    private int left_time;

    public String getId() {
        return id;
    }

    public float getPrice() {
        return price;
    }

    public int getLeft_time() {
        return left_time;
    }
}
