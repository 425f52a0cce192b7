package com.meltavik.leliao.ui.view;

import com.meltavik.leliaolib.entity.CourseEntity;

import java.util.List;

/** A paged list of courses. */
public interface CourseView extends RefreshView, MessageView {
    void showCourses(List<CourseEntity> courses);
}
