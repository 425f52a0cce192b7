/*
 * Binds the pull-to-refresh layout with id refresh_view into the holder's ptrl field through the
 * finder, which reports the field name if the view is absent or of the wrong type, and sets that
 * field back to null on unbind.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.pullToRefreshGridView.PullToRefreshLayout;

public class CourseRecordActivity$ViewHolder$$ViewBinder<T extends CourseRecordActivity.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.refresh_view, "field 'ptrl'");
        target.ptrl = (PullToRefreshLayout) finder.castView(view, R.id.refresh_view, "field 'ptrl'");
    }

    @Override
    public void unbind(T target) {
        target.ptrl = null;
    }
}
