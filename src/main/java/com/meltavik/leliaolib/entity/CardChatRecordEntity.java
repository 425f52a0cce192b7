package com.meltavik.leliaolib.entity;

/**
 * Holder only. total_fee is a float here, so amounts can carry binary rounding error.
 */
public class CardChatRecordEntity {

    /**
     * id : 1
     * chatcard_id : 1
     * student_id : 1
     * total_fee : 1
     * chatroom_id : 1
     * created_at :
     * updated_at :
     * chatroom : {}
     */

    public int id;
    public int chatcard_id;
    public long student_id;
    public float total_fee;
    public int chatroom_id;
    public String created_at;
    public String updated_at;
    public ChatroomEntity chatroom;
}
