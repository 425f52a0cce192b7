/*
 * Screen contract for a student's courses: paged refresh and message callbacks, plus showing the
 * list and reloading.
 */
package com.meltavik.leliao.ui.view;

import com.meltavik.leliaolib.entity.StuCollCourseEntity;

import java.util.List;

/** A student's courses. */
public interface StudyCourseView extends RefreshView, MessageView {
    void showCourses(List<StuCollCourseEntity> list);

    void onReload();
}
