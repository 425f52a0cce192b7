/*
 * Holds one category title with its list of option strings through plain getters and setters; the
 * list is stored and returned as the same reference.
 */
package com.meltavik.leliaolib.entity;

import java.util.List;

public class BreakOption {

    /**
     * title : 网络质量问题
     * option : ["哎呀我飞了","经常断线,卡顿"]
     */

    private String title;
    private List<String> option;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getOption() {
        return option;
    }

    public void setOption(List<String> option) {
        this.option = option;
    }
}
