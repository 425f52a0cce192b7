package com.meltavik.leliao.ui.view;

import com.meltavik.leliaolib.entity.LiveShowEntity;

import java.util.List;

/** The live tab: one page of classes per day. */
public interface LiveHomeView {
    void showLoading();

    void showEmpty();

    void showError();

    void showContent();

    /** Once a minute, so the lists can show which classes have started. */
    void onTimeTick();

    void showLiveShows(List<LiveShowEntity> content);
}
