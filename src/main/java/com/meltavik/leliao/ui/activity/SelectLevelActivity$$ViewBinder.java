/*
 * Binds the level screen's radio group into rg_levle, and wires two views to the target's close1
 * and close methods through debouncing listeners. unbind clears only the radio group field.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class SelectLevelActivity$$ViewBinder<T extends com.meltavik.leliao.ui.activity.SelectLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_level, "field 'rg_levle'");
    target.rg_levle = (RadioGroup) finder.castView(view, R.id.rg_level, "field 'rg_levle'");
    // The cancel view and the rl view both end up finishing the screen, through separate methods
    // on the target.
    view = finder.findRequiredView(source, R.id.cancel, "method 'close1'");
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
  }

  /**
   * The two click listeners are left attached to their views.
   */
  @Override public void unbind(T target) {
    target.rg_levle = null;
  }
}
