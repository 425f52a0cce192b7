package com.meltavik.leliao.model;

import java.util.List;

/**
 * One page of a teacher's reviews.
 */
public class TeacherCommentList {
    private List<TeacherComment> data;

    public List<TeacherComment> getData() {
        return data;
    }
}
