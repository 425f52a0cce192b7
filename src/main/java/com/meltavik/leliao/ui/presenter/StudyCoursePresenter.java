package com.meltavik.leliao.ui.presenter;

import android.content.Context;

import com.meltavik.leliao.api.CourseApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.view.StudyCourseView;
import com.meltavik.leliaolib.entity.StuCollCourseEntity;
import com.meltavik.leliaolib.entity.base.PageData;

import java.util.List;

import javax.inject.Inject;

/** Pages of a student's courses. */
public class StudyCoursePresenter {
    private final Context context;
    private StudyCourseView view;

    @Inject
    public StudyCoursePresenter(Context context) {
        this.context = context;
    }

    public void attachView(StudyCourseView view) {
        this.view = view;
    }

    public void loadCourses(long studentId, final int page) {
        CourseApi.getInstance(context).getStudentCourses(studentId, page, new IApiCallback<PageData<StuCollCourseEntity>>() {
            @Override
            public void onComplete(Result<PageData<StuCollCourseEntity>> result) {
                view.stopRefreshing();
                view.onLoadComplete();
                if (result.isError() || result.data == null) {
                    view.showMessage(result.error_msg);
                    if (page == 1) view.onDataEmpty();
                    return;
                }
                List<StuCollCourseEntity> list = result.data.data;
                if (page == 1 && list.isEmpty()) {
                    view.onDataEmpty();
                } else if (list.isEmpty()) {
                    view.onNoMoreData();
                } else {
                    view.showCourses(list);
                    view.onDataLoaded();
                }
            }
        });
    }
}
