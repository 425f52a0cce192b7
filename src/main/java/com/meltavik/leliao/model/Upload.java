package com.meltavik.leliao.model;

/**
 * The result of an avatar upload.
 */
public class Upload {
    private String url;

    public String getUrl() {
        return url;
    }
}
