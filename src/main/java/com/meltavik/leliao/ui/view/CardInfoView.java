/*
 * Callbacks for a chat card screen that pages its spending records, with loading and message
 * display inherited.
 */
package com.meltavik.leliao.ui.view;

import com.meltavik.leliaolib.entity.CardChatRecordEntity;

import java.util.List;

/** One chat card and its spending records. */
public interface CardInfoView extends LoadingView, MessageView {
    void onRecordsLoaded(List<CardChatRecordEntity> records);

    void showEmpty();

    void hideEmpty();

    void onLoadComplete();

    void onNoMoreData();
}
