/*
 * Binds the two grade container layouts of the grade screen's view holder by id, and unbind clears
 * both fields.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;

public class SelectGradeActivity$ViewHolder$$ViewBinder<T extends com.meltavik.leliao.ui.activity.SelectGradeActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both layouts are required, so an inflated view missing either id fails at bind time.
    view = finder.findRequiredView(source, R.id.ll_grade1, "field 'll_grade1'");
    target.ll_grade1 = (LinearLayout) finder.castView(view, R.id.ll_grade1, "field 'll_grade1'");
    view = finder.findRequiredView(source, R.id.ll_grade2, "field 'll_grade2'");
    target.ll_grade2 = (LinearLayout) finder.castView(view, R.id.ll_grade2, "field 'll_grade2'");
  }

  @Override public void unbind(T target) {
    target.ll_grade1 = null;
    target.ll_grade2 = null;
  }
}
