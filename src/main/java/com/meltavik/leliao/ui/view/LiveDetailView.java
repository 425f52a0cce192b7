package com.meltavik.leliao.ui.view;

import com.meltavik.leliaolib.entity.LiveEntity;

/** A live class's detail: the countdown to its start, then entering it. */
public interface LiveDetailView {
    void updateCountDown(String time);

    /** The countdown reached the start. */
    void startEnterLive();

    void openLivePlay(LiveEntity liveEntity);

    void showEnterLiveFail(String message);

    void dismissLoading();
}
