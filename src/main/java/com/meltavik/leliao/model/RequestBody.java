/*
 * Holds a call command's fields; all four have setters but only cmd and chat_id have getters.
 * Being Serializable, it can be stored in an Intent or Bundle extra, with cmd an int and the ids
 * strings.
 */
package com.meltavik.leliao.model;

import java.io.Serializable;

/**
 * The body of a call signalling message (typeid 1): cmd, chat_id, room_id, to_uid.
 */
public class RequestBody implements Serializable {
    private int cmd;
    private String chat_id;
    private String room_id;
    private String to_uid;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }
}
