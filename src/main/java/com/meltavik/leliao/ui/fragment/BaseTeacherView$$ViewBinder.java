/*
 * Fills the view fields of a BaseTeacherView from a layout root on bind and sets them to null on
 * unbind, so the fragment keeps no view references after unbinding.
 */
package com.meltavik.leliao.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;

public class BaseTeacherView$$ViewBinder<T extends BaseTeacherView>
implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        t.recyclerView = (RefreshRecyclerView)finder.castView((View)finder.findRequiredView(obj, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        // The LinearLayout field is looked up by the id rlRecycleViewContent, and ButterKnife's
        // required lookup throws if that id is absent from the layout.
        t.llRecycleViewContent = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.rlRecycleViewContent, "field 'llRecycleViewContent'"), R.id.rlRecycleViewContent, "field 'llRecycleViewContent'");
    }

    @Override
    public void unbind(T t) {
        t.recyclerView = null;
        t.llRecycleViewContent = null;
    }
}
