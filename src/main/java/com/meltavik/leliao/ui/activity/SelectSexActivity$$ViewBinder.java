/*
 * Binds the sex screen's radio group and title layout. It also wires three views to the target's
 * close1, close and confirm methods through debouncing click listeners. unbind clears only the two
 * view fields.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class SelectSexActivity$$ViewBinder<T extends com.meltavik.leliao.ui.activity.SelectSexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both field views are required, and a missing id fails at bind time with the given
    // description.
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rg_sex'");
    target.rg_sex = (RadioGroup) finder.castView(view, R.id.rg_sex, "field 'rg_sex'");
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    target.rl_title = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rl_title'");
    // tv_cancel and rl both finish the screen without a result. tv_confirm starts the profile
    // update.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'close1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close1();
      }
    });
    view = finder.findRequiredView(source, R.id.rl, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    // Debouncing keeps a quick double tap from calling confirm twice and sending two updates.
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  /**
   * The three click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.rg_sex = null;
    target.rl_title = null;
  }
}
