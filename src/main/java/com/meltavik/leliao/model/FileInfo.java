/*
 * Carries the apk's download facts between the updater's steps. It is Serializable, so it can be
 * put into a Bundle or Intent extra.
 */
package com.meltavik.leliao.model;

import java.io.Serializable;

/**
 * The apk being downloaded by the updater: url, file name, length and the upgrade's force_flag.
 */
public class FileInfo implements Serializable {
    private int id;
    private String url;
    private String fileName;
    /**
     * The constructor sets it, and setLength can change it once the real size is known.
     */
    private int length;
    /**
     * Set only by the constructor, and it has no getter.
     */
    private int finished;
    /**
     * Left out of the constructor, so it stays 0 until setForce_flag is called.
     */
    private int force_flag;

    public FileInfo(int id, String url, String fileName, int length, int finished) {
        this.id = id;
        this.url = url;
        this.fileName = fileName;
        this.length = length;
        this.finished = finished;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getForce_flag() {
        return force_flag;
    }

    public void setForce_flag(int force_flag) {
        this.force_flag = force_flag;
    }
}
