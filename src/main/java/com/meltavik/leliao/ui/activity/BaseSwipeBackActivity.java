/*
 * Adds swipe-right-to-close to BaseActivity by creating a SwipeBackHelper after the base onCreate
 * and calling it again in onPostCreate. View lookups that miss in the activity also try the
 * helper.
 */
package com.meltavik.leliao.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.meltavik.leliao.customview.swipebacklayout.SwipeBackHelper;

/**
 * 右滑关闭的Activity的基类
 */
public abstract class BaseSwipeBackActivity extends BaseActivity {
    private SwipeBackHelper swipeBackHelper;

    @Override
    public View findViewById(int id) {
        // During super.onCreate the helper is still null, so lookups made there get only the
        // activity's own views.
        View v = super.findViewById(id);
        if (v == null && swipeBackHelper != null)
            return swipeBackHelper.findViewById(id);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This relies on onCreate having created the helper first.
        swipeBackHelper.onPostCreate();
    }


}
