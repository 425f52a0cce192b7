/*
 * Sends a student's text and three scores for a live class through the LiveApi singleton, then
 * tells the attached view whether it went through; detachView clears the view so that a late
 * answer is ignored.
 */
package com.meltavik.leliao.ui.presenter;

import android.content.Context;

import com.meltavik.leliao.api.LiveApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.view.LiveCommentView;

import javax.inject.Inject;

/** Sends a live class's rating. */
public class LiveCommentPresenter {
    private final Context context;
    private LiveCommentView view;

    @Inject
    public LiveCommentPresenter(Context context) {
        this.context = context;
    }

    public void attachView(LiveCommentView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * The text and scores go to the server as given. An error shows the server's message, and a
     * success calls onCommentSuccess.
     */
    public void submitComment(String liveId, String content, int liveScore, int courseScore, int teacherScore) {
        LiveApi.getInstance(context).comment(liveId, content, liveScore, courseScore, teacherScore, new IApiCallback<Object>() {
            @Override
            public void onComplete(Result<Object> result) {
                if (view == null) return;
                if (result.isError()) {
                    view.showMessage(result.error_msg);
                } else {
                    view.onCommentSuccess();
                }
            }
        });
    }
}
