package com.meltavik.leliao.model;

/**
 * The JSON payload of a text chat message (typeid 2).
 */
public class XMPPText {
    private int typeid;
    private int id;
    private int is_teacher;
    private String avatar;
    private String realname;
    private long timestamp;
    private String body;

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_teacher(int is_teacher) {
        this.is_teacher = is_teacher;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
