/*
 * Binds the teacher-list fragment's layout views into its fields and attaches two click handlers,
 * then clears those fields again on unbind. bind looks up each id in source through the finder,
 * which fails for a required view that is absent. It then casts the view to the field's type and
 * stores it on target. The iv_top view gets both a field and a click that calls backTop, while the
 * clear-filter text gets only a click that calls clearScreen.
 */
package com.meltavik.leliao.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.pullToRefreshGridView.PullToRefreshLayout;

public class AllTeacherFragment$$ViewBinder<T extends com.meltavik.leliao.ui.fragment.AllTeacherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.all_teacher_fragment_root, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.all_teacher_fragment_root, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.all_teacher_Fragment_screen_args_tv, "field 'argsTV'");
    target.argsTV = finder.castView(view, R.id.all_teacher_Fragment_screen_args_tv, "field 'argsTV'");
    view = finder.findRequiredView(source, R.id.all_teacher_Fragment_screen_args_ll, "field 'args_ll'");
    target.args_ll = finder.castView(view, R.id.all_teacher_Fragment_screen_args_ll, "field 'args_ll'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'toTop' and method 'backTop'");
    target.toTop = finder.castView(view, R.id.iv_top, "field 'toTop'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap scrolls to
    // the top only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backTop();
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'ptr'");
    target.ptr = finder.castView(view, R.id.refresh_view, "field 'ptr'");
    view = finder.findRequiredView(source, R.id.all_teacher_fragment_clear_Screen_tv, "method 'clearScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearScreen();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five view fields are cleared here; the click listeners set in bind stay on their
    // views and keep a reference to target.
    target.rootView = null;
    target.argsTV = null;
    target.args_ll = null;
    target.toTop = null;
    target.ptr = null;
  }
}
