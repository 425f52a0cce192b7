package com.meltavik.leliao.customview.recyclerview.listener;

import android.view.View;

/** A click on a view inside a row; item is the row's data. */
public interface OnItemViewClickListener {
    void onClick(Object item, View v);
}
