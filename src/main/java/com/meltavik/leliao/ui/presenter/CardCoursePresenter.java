package com.meltavik.leliao.ui.presenter;

import android.content.Context;

import com.meltavik.leliao.api.PayApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.view.CourseView;
import com.meltavik.leliaolib.entity.CourseEntity;
import com.meltavik.leliaolib.entity.base.PageData;

import javax.inject.Inject;

/** Pages of the courses a chat card includes. */
public class CardCoursePresenter {
    private final Context context;
    private CourseView view;

    @Inject
    public CardCoursePresenter(Context context) {
        this.context = context;
    }

    public void attachView(CourseView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void getCourses(boolean first, int chatcardId, final int page) {
        if (first) view.onRefreshStart();
        PayApi.getInstance(context).getCardCourses(chatcardId, page, new IApiCallback<PageData<CourseEntity>>() {
            @Override
            public void onComplete(Result<PageData<CourseEntity>> result) {
                if (view == null) return;
                view.stopRefreshing();
                view.onLoadComplete();
                if (result.isError() || result.data == null) {
                    view.showMessage(result.error_msg);
                    if (page == 1) view.onDataEmpty();
                } else if (result.data.data.isEmpty()) {
                    if (page == 1) view.onDataEmpty();
                    else view.onNoMoreData();
                } else {
                    view.showCourses(result.data.data);
                    view.onDataLoaded();
                }
            }
        });
    }
}
