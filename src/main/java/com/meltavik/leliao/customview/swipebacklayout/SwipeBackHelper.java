package com.meltavik.leliao.customview.swipebacklayout;

import android.view.View;

import com.meltavik.leliao.ui.activity.SwipeBackBaseActivity;

/**
 * Swipe-back of the NEW screens. Their base, SwipeBackBaseActivity, already creates and attaches the
 * swipe layout, so this helper only looks views up in it.
 */
public class SwipeBackHelper {
    private final SwipeBackBaseActivity activity;

    public SwipeBackHelper(SwipeBackBaseActivity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
    }

    public void onPostCreate() {
    }

    public View findViewById(int id) {
        return activity.getSwipeBackLayout().findViewById(id);
    }
}
