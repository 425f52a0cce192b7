/*
 * Loads one lesson and, page by page, the teachers of a course, and hands each answer to the
 * attached view. Both loads go through the CourseApi singleton and answer through a callback.
 * attachView sets the view and detachView clears it, and each callback checks it so that an answer
 * arriving after detach is dropped. A failed or empty first page leads to the empty state, while a
 * failed or empty later page keeps the rows already shown.
 */
package com.meltavik.leliao.ui.presenter;

import android.content.Context;

import com.meltavik.leliao.api.CourseApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.view.CourseTeacherView;
import com.meltavik.leliaolib.entity.LessonEntity;
import com.meltavik.leliaolib.entity.TeacherEntity;
import com.meltavik.leliaolib.entity.base.PageData;

import java.util.List;

import javax.inject.Inject;

/** A lesson and the pages of the teachers who teach its course. */
public class CourseTeacherPresenter {
    private final Context context;
    private CourseTeacherView view;

    @Inject
    public CourseTeacherPresenter(Context context) {
        this.context = context;
    }

    public void attachView(CourseTeacherView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Expects attachView to have run, since the loading state is set on the view before the
     * request goes out.
     */
    public void loadLesson(int lessonId) {
        view.onDataLoading();
        CourseApi.getInstance(context).getLesson(lessonId, new IApiCallback<LessonEntity>() {
            @Override
            public void onComplete(Result<LessonEntity> result) {
                if (view == null) return;
                if (result.isError() || result.data == null) {
                    view.showMessage(result.error_msg);
                    view.onDataEmpty();
                    return;
                }
                view.showLesson(result.data);
            }
        });
    }

    public void loadTeachers(final int page, int courseId) {
        CourseApi.getInstance(context).getCourseTeachers(courseId, page, new IApiCallback<PageData<TeacherEntity>>() {
            @Override
            public void onComplete(Result<PageData<TeacherEntity>> result) {
                if (view == null) return;
                // Refreshing and the load-more footer are ended before any branch, so they stop
                // whether the page failed or not.
                view.stopRefreshing();
                view.onLoadComplete();
                if (result.isError() || result.data == null) {
                    view.showMessage(result.error_msg);
                    if (page == 1) view.onDataEmpty();
                    return;
                }
                List<TeacherEntity> teachers = result.data.data;
                // Example: page 1 with no rows shows the empty state, while page 3 with no rows
                // means the list has ended.
                if (page == 1 && teachers.isEmpty()) {
                    view.onDataEmpty();
                } else if (teachers.isEmpty()) {
                    view.onNoMoreData();
                } else {
                    view.showTeachers(teachers);
                    view.onDataLoaded();
                }
            }
        });
    }
}
