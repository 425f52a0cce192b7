/*
 * Adds a lazily created loading dialog to the swipe-back base. showLoading and hideLoading share
 * one LoadingHelper.
 */
package com.meltavik.leliao.ui.activity;

import com.meltavik.leliao.ui.view.LoadingView;
import com.meltavik.leliao.util.LoadingHelper;

/**
 * 带title和loading的可右滑关闭的Activity的基类
 */
public abstract class BaseSwipeTitleLoadActivity extends BaseSwipeBackActivity implements LoadingView {

    LoadingHelper loadingHelper;

    @Override
    public void showLoading() {
        if (loadingHelper == null) {
            loadingHelper = new LoadingHelper(context);
        }
        loadingHelper.show();
    }

    @Override
    public void hideLoading() {
        // hideLoading before any showLoading does nothing, because no helper exists yet.
        if (loadingHelper != null) {
            loadingHelper.dismiss();
        }
    }

}
