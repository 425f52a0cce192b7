package com.meltavik.leliao.ui.view;

/** A screen with a pull-to-refresh, paged list. */
public interface RefreshView {
    void onRefreshStart();

    void onDataLoaded();

    void onDataEmpty();

    void onLoadComplete();

    void onNoMoreData();

    void stopRefreshing();
}
