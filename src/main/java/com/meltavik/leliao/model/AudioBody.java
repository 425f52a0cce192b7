/*
 * Serializable holder for a voice message's audio URL and its length, with a toString that prints
 * both for logging.
 */
package com.meltavik.leliao.model;

import java.io.Serializable;

/**
 * 语音消息的body
 */
public class AudioBody implements Serializable {
    private String origin_url;
    /**
     * Primitive, so an absent value reads as 0; this class does not fix the unit.
     */
    private int duration;

    @Override
    public String toString() {
        return "AudioBody{" +
                "origin_url='" + origin_url + '\'' +
                ", duration=" + duration +
                '}';
    }

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
