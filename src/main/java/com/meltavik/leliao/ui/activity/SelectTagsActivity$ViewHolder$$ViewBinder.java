/*
 * Binds the select-tags view holder to its layout: bind finds the required grid view by id and
 * casts it into the holder's field, and unbind clears that field again.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.MyGridView;

public class SelectTagsActivity$ViewHolder$$ViewBinder<T extends SelectTagsActivity.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_student_tag, "field 'gv_student_tag'");
    target.gv_student_tag = finder.castView(view, R.id.gv_student_tag, "field 'gv_student_tag'");
  }

  @Override public void unbind(T target) {
    target.gv_student_tag = null;
  }
}
