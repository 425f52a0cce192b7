package com.meltavik.leliao.ui.presenter;

import android.content.Context;

import com.meltavik.leliao.api.CourseApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.view.CourseView2;
import com.meltavik.leliaolib.entity.CourseEntity;
import com.meltavik.leliaolib.entity.base.PageData;

import java.util.List;

import javax.inject.Inject;

/** Pages of courses by query type (0 all, 1 chatted, 2 favourited) and category. */
public class CourseCategoryPresenter {
    private final Context context;
    private CourseView2 view;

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
        CourseApi.getInstance(context).getCourses(queryType, categoryId, page, new IApiCallback<PageData<CourseEntity>>() {
            @Override
            public void onComplete(Result<PageData<CourseEntity>> result) {
                if (view == null) return;
                view.stopRefreshing();
                view.onLoadComplete();
                if (result.isError() || result.data == null) {
                    view.showMessage(result.error_msg);
                    if (page == 1) view.onDataEmpty();
                    return;
                }
                List<CourseEntity> courses = result.data.data;
                if (page == 1 && courses.isEmpty()) {
                    view.onDataEmpty();
                } else if (courses.isEmpty()) {
                    view.onNoMoreData();
                } else {
                    view.showCourses(courses);
                    view.onDataLoaded();
                }
            }
        });
    }
}
