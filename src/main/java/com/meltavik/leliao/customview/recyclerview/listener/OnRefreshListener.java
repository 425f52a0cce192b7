package com.meltavik.leliao.customview.recyclerview.listener;

/** Pull-to-refresh and load-more of a RefreshRecyclerView. */
public interface OnRefreshListener {
    void onRefresh();

    void onLoadMore();
}
