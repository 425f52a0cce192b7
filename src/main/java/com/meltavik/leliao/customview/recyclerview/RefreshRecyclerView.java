/*
 * Nests a RecyclerView inside a SwipeRefreshLayout inside this frame and routes both the pull
 * gesture and a scroll to the last row to one OnRefreshListener. The mode gates both paths: NONE
 * disables the pull gesture, TOP and BOTH enable it, and only BOTH fires load-more. The
 * loadingMore flag stops load-more from firing again on every scroll event until refreshComplete
 * (or finishRefresh) clears it, so the listener must call one of them after each refresh and each
 * load.
 */
package com.meltavik.leliao.customview.recyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meltavik.leliao.customview.recyclerview.listener.OnRefreshListener;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;

/**
 * A list screen's RecyclerView with its refresh frame: pull down to refresh, scroll to the last row to
 * load more, as the mode allows.
 */
public class RefreshRecyclerView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recycler;
    public SwipeRefreshLayout refreshView;
    private RecyclerMode mode = RecyclerMode.NONE;
    private OnRefreshListener listener;
    /**
     * Set when onLoadMore fires and cleared only in refreshComplete.
     */
    private boolean loadingMore;

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycler = new RecyclerView(context);
        refreshView = new SwipeRefreshLayout(context);
        refreshView.addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshView.setOnRefreshListener(this);
        // The pull gesture stays off until setMode is given TOP or BOTH.
        refreshView.setEnabled(false);
        addView(refreshView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only a downward scroll (dy > 0) counts. GridLayoutManager extends
                // LinearLayoutManager, so grids pass the type check too.
                if (mode != RecyclerMode.BOTH || listener == null || loadingMore || dy <= 0
                        || !(rv.getLayoutManager() instanceof LinearLayoutManager)) return;
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                // With 20 items, a last visible position of 19 is at least 19, so load-more fires.
                if (lm.findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    /**
     * Both getters return the same RecyclerView.
     */
    public RecyclerView getRecycler() {
        return recycler;
    }

    public RecyclerView getRecyclerView() {
        return recycler;
    }

    public void setMode(RecyclerMode mode) {
        this.mode = mode;
        refreshView.setEnabled(mode != RecyclerMode.NONE);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Starts a refresh as a pull-down would. */
    public void refresh() {
        // Calling setRefreshing(true) only shows the spinner and does not notify the listener, so
        // onRefresh is called directly.
        refreshView.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // With no listener nothing loads, and a spinner started by refresh() keeps spinning.
        if (listener != null) listener.onRefresh();
    }

    public void refreshComplete() {
        refreshView.setRefreshing(false);
        // Ends both kinds of loading at once: it hides the spinner and lets load-more fire again.
        loadingMore = false;
    }

    public void finishRefresh() {
        refreshComplete();
    }

    public void addScrollListener(RecyclerView.OnScrollListener l) {
        recycler.addOnScrollListener(l);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }
}
