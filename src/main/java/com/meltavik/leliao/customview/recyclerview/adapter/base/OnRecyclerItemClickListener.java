package com.meltavik.leliao.customview.recyclerview.adapter.base;

/** The name some screens give to OnItemClickListener. */
public interface OnRecyclerItemClickListener extends OnItemClickListener {
}
