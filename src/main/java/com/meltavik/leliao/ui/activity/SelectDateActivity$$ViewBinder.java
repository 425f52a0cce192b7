/*
 * Binds the date picker screen's views and clicks. It looks up three wheel views, a title layout
 * and a data layout by id, and casts each one into its field on the target. It also wires two
 * views to the target's close and confirm methods through debouncing click listeners. unbind
 * clears only the five view fields.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.wheelView.WheelView;

public class SelectDateActivity$$ViewBinder<T extends com.meltavik.leliao.ui.activity.SelectDateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // hold every one of these ids.
    view = finder.findRequiredView(source, R.id.id_province, "field 'mViewYear'");
    target.mViewYear = (WheelView) finder.castView(view, R.id.id_province, "field 'mViewYear'");
    view = finder.findRequiredView(source, R.id.id_city, "field 'mViewMonth'");
    target.mViewMonth = (WheelView) finder.castView(view, R.id.id_city, "field 'mViewMonth'");
    view = finder.findRequiredView(source, R.id.id_district, "field 'mViewDay'");
    target.mViewDay = (WheelView) finder.castView(view, R.id.id_district, "field 'mViewDay'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rl_title'");
    view = finder.findRequiredView(source, R.id.ll_data, "field 'll_data'");
    target.ll_data = (LinearLayout) finder.castView(view, R.id.ll_data, "field 'll_data'");
    // The view with id rl closes the screen and tv_confirm returns the chosen date. Each click is
    // routed through DebouncingOnClickListener, so rapid repeat taps collapse into one call.
    view = finder.findRequiredView(source, R.id.rl, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  /**
   * Only the fields are nulled here. The click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mViewYear = null;
    target.mViewMonth = null;
    target.mViewDay = null;
    target.rl_title = null;
    target.ll_data = null;
  }
}
