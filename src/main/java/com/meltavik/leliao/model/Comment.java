package com.meltavik.leliao.model;

import java.io.Serializable;

/**
 * The student's rating of one call, nested in CourseRecord.
 */
public class Comment implements Serializable {
    private int network_rating;
    private int learn_rating;
    private String content;

    public int getNetwork_rating() {
        return network_rating;
    }

    public int getLearn_rating() {
        return learn_rating;
    }

    public String getContent() {
        return content;
    }
}
