/*
 * Connects AllMicroCourseFragment's two course views to their layout ids: bind finds each required
 * view in source, casts it to the field's type and stores it on the target, while unbind sets both
 * fields back to null.
 */
package com.meltavik.leliao.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.MyGridView;
import com.meltavik.leliao.ui.customview.TotalHeightListView;

public class AllMicroCourseFragment$$ViewBinder<T extends AllMicroCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The quoted field description is what ButterKnife reports if this id cannot be found in
    // source.
    view = finder.findRequiredView(source, R.id.gv_recommend_course, "field 'recmmendCourseGridView'");
    target.recmmendCourseGridView = finder.<MyGridView>castView(view, R.id.gv_recommend_course, "field 'recmmendCourseGridView'");
    view = finder.findRequiredView(source, R.id.thlv_choice_course, "field 'choiceCourseListView'");
    target.choiceCourseListView = finder.<TotalHeightListView>castView(view, R.id.thlv_choice_course, "field 'choiceCourseListView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling both fields drops the target's references to views from the released layout.
    target.recmmendCourseGridView = null;
    target.choiceCourseListView = null;
  }
}
