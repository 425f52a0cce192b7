package com.meltavik.leliao.customview.recyclerview.manager;

/** Which ends of a RefreshRecyclerView load data: none, pull-to-refresh only, or refresh and load-more. */
public enum RecyclerMode {
    NONE, TOP, BOTH
}
