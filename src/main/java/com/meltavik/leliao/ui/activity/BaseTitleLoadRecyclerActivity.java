/*
 * Base for a swipe-back screen with a pull-to-refresh list, a loading dialog and a title bar that
 * can fade in as the list scrolls. The RefreshView callbacks drive the list: onRefreshStart
 * enables both directions and shows loading, onLoadComplete hides it, onNoMoreData limits the list
 * to TOP, and stopRefreshing ends the refresh animation. Calls on recyclerManager are skipped
 * while it is null.
 */
package com.meltavik.leliao.ui.activity;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerManager;
import com.meltavik.leliao.customview.recyclerview.manager.RecyclerMode;
import com.meltavik.leliao.ui.adapter.AdapterCallbacks;
import com.meltavik.leliao.ui.view.LoadingView;
import com.meltavik.leliao.ui.view.RefreshView;
import com.meltavik.leliao.util.LoadingHelper;

/**
 * 带有下拉刷新的RecyclerView的Activity的Base类
 */
public abstract class BaseTitleLoadRecyclerActivity extends BaseSwipeBackActivity implements LoadingView, RefreshView {

    @BindView(R.id.rlRecycleViewContent)
    RelativeLayout rlRecycleViewContent;
    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;

    /**
     * Created on the first showLoading and reused after that. hideLoading before any showLoading
     * does nothing.
     */
    LoadingHelper loadingHelper;

    AdapterCallbacks adapter;
    RecyclerManager recyclerManager;

    /**
     * This needs rlCommonTitle, ivTitleBack and tvTitleTitle in the layout. They are bound as
     * optional but used here directly. scrollRange is the pixel distance over which the title
     * background goes from clear to solid.
     */
    protected void bindScrollTitle(final View headerView, final int scrollRange) {
        // Before any scroll, the title starts fully clear with a white back icon.
        rlCommonTitle.getBackground().setAlpha(0);
        ivTitleBack.setImageResource(R.drawable.btn_back_white_selector);
        recyclerView.addScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //手机顶部距离headerView的顶部的距离
                int topDistance = -headerView.getTop();
                // With scrollRange 300 and the header's top at -150, topDistance is 150, scale is
                // 0.5 and alphaValue is 127, which passes the 100 threshold, so the opaque title
                // shows. At -90 the value is 76 and the title stays transparent. A scale above 1
                // is capped, so alpha never goes above 255.
                float scale = (float) topDistance / scrollRange;
                float alpha = (scale > 1) ? 1 : scale;
                int alphaValue = (int) (alpha * 255);
                rlCommonTitle.getBackground().setAlpha(alphaValue);
                if (alphaValue >= 100) { //透明度达到100后显示深色样式
                    showOpaqueTitle();
                } else {
                    showTransparentTitle();
                }

            }
        });
    }

    @Override
    public void showLoading() {
        if (loadingHelper == null) {
            loadingHelper = new LoadingHelper(context);
        }
        loadingHelper.show();
    }

    @Override
    public void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
    }

    @Override
    public void onRefreshStart() {
        // A new refresh turns load-more back on after onNoMoreData switched it off.
        if (recyclerManager != null) {
            recyclerManager.setMode(RecyclerMode.BOTH);
        }
        showLoading();
    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onLoadComplete() {
        // Hides the dialog that onRefreshStart opened.
        hideLoading();
    }

    @Override
    public void onNoMoreData() {
        // Limits the list to TOP, the opposite of the BOTH mode that onRefreshStart sets again.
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

    protected void showTransparentTitle() {
        ivTitleBack.setImageResource(R.drawable.btn_back_white_selector);
        // The text is hidden by making its color transparent rather than hiding the view, so its
        // layout space stays. showOpaqueTitle restores the color and also forces the view visible.
        tvTitleTitle.setTextColor(Color.TRANSPARENT);
    }

    protected void showOpaqueTitle() {
        tvTitleTitle.setVisibility(View.VISIBLE);
        ivTitleBack.setImageResource(R.drawable.btn_back_gray_selector);
        tvTitleTitle.setTextColor(getResources().getColor(R.color.black));
    }
}
