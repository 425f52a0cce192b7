/*
 * Wires the CompletStuInfo2 ViewHolder to its layout. bind finds each required view by id in
 * source, casts it into the holder's field, and attaches click listeners that forward to the
 * holder's selectGrade1, selectGrade2 and commit methods. unbind clears the view fields again. The
 * two grade rows get both a field and a listener, while the commit button gets only a listener and
 * keeps no field.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.MyGridView;

public class CompletStuInfo2$ViewHolder$$ViewBinder<T extends CompletStuInfo2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the description names the
    // missing field, so every one of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.mgv_target_subject, "field 'mgv_target_subject'");
    target.mgv_target_subject = (MyGridView) finder.castView(view, R.id.mgv_target_subject, "field 'mgv_target_subject'");
    view = finder.findRequiredView(source, R.id.tv_grade1, "field 'tv_grade1'");
    target.tv_grade1 = (TextView) finder.castView(view, R.id.tv_grade1, "field 'tv_grade1'");
    view = finder.findRequiredView(source, R.id.tv_grade2, "field 'tv_grade2'");
    target.tv_grade2 = (TextView) finder.castView(view, R.id.tv_grade2, "field 'tv_grade2'");
    view = finder.findRequiredView(source, R.id.ll_grade1, "field 'll_grade1' and method 'selectGrade1'");
    target.ll_grade1 = (LinearLayout) finder.castView(view, R.id.ll_grade1, "field 'll_grade1'");
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a fast
    // double tap runs selectGrade1 once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectGrade1();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_grade2, "field 'll_grade2' and method 'selectGrade2'");
    target.ll_grade2 = (LinearLayout) finder.castView(view, R.id.ll_grade2, "field 'll_grade2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectGrade2();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.commit();
        }
      });
  }

  /**
   * Only the five view fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mgv_target_subject = null;
    target.tv_grade1 = null;
    target.tv_grade2 = null;
    target.ll_grade1 = null;
    target.ll_grade2 = null;
  }
}
