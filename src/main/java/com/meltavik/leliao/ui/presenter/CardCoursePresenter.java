package com.meltavik.leliao.ui.presenter;

import android.content.Context;

import com.meltavik.leliao.api.PayApi;
import com.meltavik.leliao.ui.view.RefreshView;
import com.meltavik.leliao.ui.view.CourseView;
import com.meltavik.leliaolib.entity.CourseEntity;

import java.util.List;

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
        PayApi.getInstance(context).getCardCourses(chatcardId, page, new PageCallback<CourseEntity>(page) {
            @Override
            RefreshView view() {
                return view;
            }

            @Override
            void show(List<CourseEntity> rows) {
                view.showCourses(rows);
            }
        });
    }
}
