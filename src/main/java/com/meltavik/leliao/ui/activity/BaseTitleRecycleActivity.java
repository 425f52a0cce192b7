/*
 * Base for a swipe-back list screen that shows loading, content and empty states through a
 * StateView instead of a dialog. The RefreshView callbacks switch the state view and set the list
 * mode: BOTH when a refresh starts and TOP when no more data remains. Each call on stateView or
 * recyclerManager is skipped while that field is null.
 */
package com.meltavik.leliao.ui.activity;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.StateView;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.ui.adapter.AdapterCallbacks;
import com.meltavik.leliao.ui.view.RefreshView;

public abstract class BaseTitleRecycleActivity extends BaseSwipeBackActivity implements RefreshView {

    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    /**
     * This field is bound from the rlRecycleViewContent id, so in these layouts that view must be
     * a LinearLayout.
     */
    @BindView(R.id.rlRecycleViewContent)
    LinearLayout llRecycleViewContent;

    AdapterCallbacks adapter;
    RecyclerManager recyclerManager;
    /**
     * Left null here. A subclass that builds one gets the state switching, and otherwise the state
     * calls are skipped.
     */
    StateView stateView;

    @Override
    public void onRefreshStart() {
        if (stateView != null) {
            // Shows the loading state, then puts the list back to BOTH so load-more works again
            // after an earlier onNoMoreData.
            stateView.showLoading();
        }
        if (recyclerManager != null) {
            recyclerManager.setMode(RecyclerMode.BOTH);
        }
    }

    @Override
    public void onDataLoaded() {
        if (stateView != null) {
            stateView.showContent();
        }
    }

    @Override
    public void onDataEmpty() {
        if (stateView != null) {
            stateView.showEmpty();
        }
    }

    @Override
    public void onLoadComplete() {
        if (stateView != null) {
            stateView.onLoadComplete();
        }
    }

    @Override
    public void onNoMoreData() {
        if (recyclerManager != null) {
            recyclerManager.setMode(RecyclerMode.TOP);
        }
    }

    @Override
    public void stopRefreshing() {
        if (recyclerView != null) {
            recyclerView.refreshComplete();
        }
    }
}
