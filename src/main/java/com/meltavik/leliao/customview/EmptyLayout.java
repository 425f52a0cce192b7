package com.meltavik.leliao.customview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;

/** The loading, empty and error states over a list (a StateView); the error state offers a retry tap unless turned off. */
public class EmptyLayout extends StateView {
    private View.OnClickListener retry;
    private boolean retryVisible = true;

    public EmptyLayout(Context context, ViewGroup root, RefreshRecyclerView list, int type) {
        super(context, root, list);
    }

    public void setEmptyMessage(String message) {
        setEmptyText(message);
    }

    public void setRetryButtonVisible(boolean visible) {
        retryVisible = visible;
        super.setOnRetryClickListener(visible ? retry : null);
    }

    @Override
    public void setOnRetryClickListener(View.OnClickListener l) {
        retry = l;
        super.setOnRetryClickListener(retryVisible ? l : null);
    }
}
