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
    /** Counts the loads; the answer to a load that a newer one overtook, as a refresh, is dropped. */
    private int loads;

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
        final int load = ++loads;
        PayApi.getInstance(context).getCardCourses(chatcardId, page, new PageCallback<CourseEntity>(page) {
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
