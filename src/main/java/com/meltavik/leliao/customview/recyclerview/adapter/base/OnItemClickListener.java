package com.meltavik.leliao.customview.recyclerview.adapter.base;

import android.support.v7.widget.RecyclerView;

/** A tap on a row; position counts the adapter's own items (headers left out). */
public interface OnItemClickListener {
    void onItemClick(RecyclerView.ViewHolder holder, int position);
}
