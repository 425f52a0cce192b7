/*
 * Copies the back-to-top button, the pull-to-refresh layout and the root frame of a
 * MyTeacherFragment's layout into its fields, and makes clicks on the button call backTop. Each
 * view is found with findRequiredView and cast to its field's type; unbind sets the three fields
 * back to null.
 */
package com.meltavik.leliao.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.pullToRefreshGridView.PullToRefreshLayout;

public class MyTeacherFragment$$ViewBinder<T extends MyTeacherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This one lookup provides both the toTop field and the click source for backTop, through a
    // debounced listener.
    view = finder.findRequiredView(source, R.id.iv_top, "field 'toTop' and method 'backTop'");
    target.toTop = finder.castView(view, R.id.iv_top, "field 'toTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTop();
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.refresh_view, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.my_teacher_fragment_root, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.my_teacher_fragment_root, "field 'rootView'");
  }

  /**
   * Only the fields are cleared; the listener attached in bind stays on the button.
   */
  @Override
  public void unbind(T target) {
    target.toTop = null;
    target.ptr = null;
    target.rootView = null;
  }
}
