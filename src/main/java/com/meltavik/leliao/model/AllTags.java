package com.meltavik.leliao.model;

import java.util.List;

/**
 * A tag group from /client/common/tags: its name and its tags.
 */
public class AllTags {
    private int id;
    private String tag_name;
    private List<Children> children;

    public int getId() {
        return id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public List<Children> getChildren() {
        return children;
    }
}
