/*
 * Generic message envelope: typeid, sender id, teacher flag, avatar, name and timestamp are
 * write-only here, while the body of type T can be both set and read; subclasses such as XMPPText
 * fix T.
 */
package com.meltavik.leliao.model;

import java.io.Serializable;

/**
 * The JSON payload of an XMPP message: typeid 1 call command, 3 picture, 4 audio; body is T.
 */
public class XMPP<T> implements Serializable {
    private int typeid;
    private int id;
    private int is_teacher;
    private String avatar;
    private String realname;
    private long timestamp;
    /**
     * For Java serialization of a message to succeed, the value put here must itself be
     * Serializable.
     */
    private T body;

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

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }
}
