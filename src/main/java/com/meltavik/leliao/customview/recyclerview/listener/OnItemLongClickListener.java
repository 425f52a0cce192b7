package com.meltavik.leliao.customview.recyclerview.listener;

/** The name some screens give to OnRefreshListener. */
public interface OnItemLongClickListener extends OnRefreshListener {
}
