/*
 * Callbacks that CourseTeacherPresenter uses to show a lesson and pages of teachers, and to move
 * the list through loading, loaded, empty and end-of-list states.
 */
package com.meltavik.leliao.ui.view;

import com.meltavik.leliaolib.entity.LessonEntity;
import com.meltavik.leliaolib.entity.TeacherEntity;

import java.util.List;

/** The teachers of a lesson. */
public interface CourseTeacherView extends MessageView {
    void attachView();

    void showLesson(LessonEntity lesson);

    void showTeachers(List<TeacherEntity> teachers);

    void onDataLoading();

    void onDataLoaded();

    void onDataEmpty();

    void onLoadComplete();

    void onRefresh();

    void onLoadMore();

    void onNoMoreData();

    void stopRefreshing();
}
