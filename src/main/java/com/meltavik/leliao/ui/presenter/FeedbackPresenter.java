/*
 * Asks the TeacherApi singleton for one page of feedback and passes it to the attached view;
 * detachView clears the view so that a late answer is dropped.
 */
package com.meltavik.leliao.ui.presenter;

import android.content.Context;

import com.meltavik.leliao.api.TeacherApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.view.FeedbackView;
import com.meltavik.leliaolib.entity.TeacherFeedback;
import com.meltavik.leliaolib.entity.base.PageData;

import javax.inject.Inject;

/** Pages of one teacher's feedback on one student. */
public class FeedbackPresenter {
    private final Context context;
    private FeedbackView view;

    @Inject
    public FeedbackPresenter(Context context) {
        this.context = context;
    }

    public void attachView(FeedbackView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadFeedbacks(Long studentId, String teacherId, int page) {
        TeacherApi.getInstance(context).getFeedbacks(studentId, teacherId, page, new IApiCallback<PageData<TeacherFeedback>>() {
            @Override
            public void onComplete(Result<PageData<TeacherFeedback>> result) {
                // A failed request reaches the view as null, so showFeedbacks must accept null; a
                // success passes the page data as it came.
                if (view != null) view.showFeedbacks(result.isError() ? null : result.data);
            }
        });
    }
}
