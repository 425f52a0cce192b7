package com.meltavik.leliao.ui.presenter;

import android.content.Context;

import com.meltavik.leliao.api.CourseApi;
import com.meltavik.leliao.ui.view.RefreshView;
import com.meltavik.leliao.ui.view.CourseView2;
import com.meltavik.leliaolib.entity.CourseEntity;

import java.util.List;

import javax.inject.Inject;

/** Pages of courses by query type (0 all, 1 chatted, 2 favourited) and category. */
public class CourseCategoryPresenter {
    private final Context context;
    private CourseView2 view;
    /** Counts the loads; the answer to a load that a newer one overtook, as a refresh, is dropped. */
    private int loads;

    @Inject
    public CourseCategoryPresenter(Context context) {
        this.context = context;
    }

    public void attachView(CourseView2 view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadCourses(boolean first, int queryType, int categoryId, final int page) {
        if (first) view.showLoading();
        final int load = ++loads;
        CourseApi.getInstance(context).getCourses(queryType, categoryId, page, new PageCallback<CourseEntity>(page) {
            @Override
            RefreshView view() {
                return load == loads ? view : null;
            }

            @Override
            void show(List<CourseEntity> rows) {
                view.showCourses(rows);
            }
        });
    }
}
