package com.meltavik.leliao.ui.customview.pullToRefreshGridView;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

/**
 * The grid inside a PullToRefreshLayout; it can hold a header (the banner).
 */
public class PullableGridView extends GridViewWithHeaderAndFooter {
    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
