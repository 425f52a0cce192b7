/*
 * Mutable album card with a title, avatar and background URLs, and three int counters, each with a
 * getter and setter and no checks.
 */
package com.meltavik.leliao.model;

/**
 * 专辑
 */
public class FM {
    private String title;
    /**
     * URL strings are stored as given, and nothing checks their form.
     */
    private String tea_avatar_url;
    private int show_num;//展示量
    /**
     * Held as an int, whose largest value is 2147483647.
     */
    private int subscribe_num;//订阅量
    private String bg_url;
    private int tip_num;//小费量

    public int getTip_num() {
        return tip_num;
    }

    public void setTip_num(int tip_num) {
        this.tip_num = tip_num;
    }

    /**
     * Explicit no-argument constructor that leaves the strings null and the counters at 0.
     */
    public FM() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShow_num() {
        return show_num;
    }

    public void setShow_num(int show_num) {
        this.show_num = show_num;
    }

    public int getSubscribe_num() {
        return subscribe_num;
    }

    public void setSubscribe_num(int subscribe_num) {
        this.subscribe_num = subscribe_num;
    }

    public String getTea_avatar_url() {
        return tea_avatar_url;
    }

    public void setTea_avatar_url(String tea_avatar_url) {
        this.tea_avatar_url = tea_avatar_url;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }
}
