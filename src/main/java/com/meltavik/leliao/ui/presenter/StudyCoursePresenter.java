/*
 * Loads a student's courses page by page through PageCallback, which ends the refresh and chooses
 * between rows, the end of the list and the empty state; this class supplies the view and how rows
 * are shown.
 */
package com.meltavik.leliao.ui.presenter;

import android.content.Context;

import com.meltavik.leliao.api.CourseApi;
import com.meltavik.leliao.ui.view.RefreshView;
import com.meltavik.leliao.ui.view.StudyCourseView;
import com.meltavik.leliaolib.entity.StuCollCourseEntity;

import java.util.List;

import javax.inject.Inject;

/** Pages of a student's courses. */
public class StudyCoursePresenter {
    private final Context context;
    private StudyCourseView view;
    /** Counts the loads; the answer to a load that a newer one overtook, as a refresh, is dropped. */
    private int loads;

    @Inject
    public StudyCoursePresenter(Context context) {
        this.context = context;
    }

    public void attachView(StudyCourseView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void loadCourses(long studentId, final int page) {
        // Example: page 2 is load 1, then a refresh starts load 2. When load 1 answers, 1 differs
        // from loads, so view() gives null and the page is dropped.
        final int load = ++loads;
        CourseApi.getInstance(context).getStudentCourses(studentId, page, new PageCallback<StuCollCourseEntity>(page) {
            @Override
            RefreshView view() {
                return load == loads ? view : null;
            }

            @Override
            void show(List<StuCollCourseEntity> rows) {
                view.showCourses(rows);
            }
        });
    }
}
