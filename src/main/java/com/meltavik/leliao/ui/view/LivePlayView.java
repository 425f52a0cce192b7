/*
 * LivePlayPresenter reports the end page, the viewer count and each like's outcome through these
 * callbacks.
 */
package com.meltavik.leliao.ui.view;

import com.meltavik.leliaolib.entity.LiveEndEntity;

/** Watching a live class. */
public interface LivePlayView extends LoadingView {
    void onCommentClick();

    void onLiveEnd(LiveEndEntity liveEndEntity);

    void onOnlineCountChanged(int count);

    void onSendWaterResult(boolean success);
}
