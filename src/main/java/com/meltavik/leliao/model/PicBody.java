/*
 * A plain holder for a picture message's original and thumbnail URLs; the setters accept any
 * value, so either URL may be null or empty.
 */
package com.meltavik.leliao.model;

/**
 * 图片消息的body
 */
public class PicBody {
    private String origin_url;
    private String thumb_url;

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }
}
