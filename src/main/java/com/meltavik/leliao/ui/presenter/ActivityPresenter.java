package com.meltavik.leliao.ui.presenter;

import android.content.Context;

import com.meltavik.leliao.api.LiveApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.ui.view.LiveListView;
import com.meltavik.leliaolib.entity.LiveEntity;
import com.meltavik.leliaolib.entity.StudentEntity;

import javax.inject.Inject;

/** The live-class actions of a list: sign-up, payment, sharing and entering; the share screens tell its transactions by its name. */
public class ActivityPresenter {
    private final Context context;
    private LiveListView view;
    private boolean paused;

    @Inject
    public ActivityPresenter(Context context) {
        this.context = context;
    }

    public void attachView(LiveListView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** Answers that come while the screen is paused open no screen. */
    public void pause() {
        paused = true;
    }

    /** Pays the price from the balance; a too low balance answers 50512. Then the click goes on. */
    public void payLive(final String type, final LiveEntity item) {
        LiveApi.getInstance(context).signUp(item.id, true, new IApiCallback<StudentEntity>() {
            @Override
            public void onComplete(Result<StudentEntity> result) {
                if (view == null) return;
                if (result.isError()) {
                    view.showMessage(result.error_msg);
                    view.onRechargeRequired(code(result));
                    return;
                }
                item.is_signup = 1;
                view.reloadLives();
                view.onStudentUpdated(result.data);
                if ("CLICK_LIVE_PLAY".equals(type)) {
                    enterLive(type, item, true);
                } else {
                    view.onItemClick(item, type);
                }
            }
        });
    }

    public void signUpLive(long studentId, int position, int liveId) {
        LiveApi.getInstance(context).signUp(liveId, false, new IApiCallback<StudentEntity>() {
            @Override
            public void onComplete(Result<StudentEntity> result) {
                if (view == null) return;
                view.showMessage(result.isError() ? result.error_msg : "报名成功");
                if (!result.isError()) view.reloadLives();
            }
        });
    }

    /** The server signs the student up for a class that offers a free seat for a share (free_flag 1). */
    public void requestShare(LiveEntity liveEntity) {
        LiveApi.getInstance(context).share(liveEntity.id, 0, new IApiCallback<Object>() {
            @Override
            public void onComplete(Result<Object> result) {
                if (view != null && !result.isError()) view.reloadLives();
            }
        });
    }

    /** Enters a started class: the answer brings its stream and chat room; then the class opens. */
    public void enterLive(final String clickType, final LiveEntity item, final boolean showLoading) {
        paused = false;
        if (showLoading) view.startMonitor();
        LiveApi.getInstance(context).enter(String.valueOf(item.id), new IApiCallback<LiveEntity>() {
            @Override
            public void onComplete(Result<LiveEntity> result) {
                if (view == null) return;
                if (showLoading) view.stopMonitor();
                if (paused) return;
                if (result.isError() || result.data == null) {
                    view.showMessage(result.error_msg);
                    return;
                }
                view.onItemClick(result.data, clickType);
            }
        });
    }

    private static int code(Result<?> result) {
        try {
            return Integer.parseInt(result.error_code);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
