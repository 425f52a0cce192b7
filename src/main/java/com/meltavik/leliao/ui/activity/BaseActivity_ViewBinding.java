/*
 * Wires the shared title-bar views of a BaseActivity from its layout and routes back-button clicks
 * to goBack. unbind releases those views and the listener, and it may run only once.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  private View ivTitleBackView;

  public BaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the layout has no view with this id, so screens
    // without a title bar still bind.
    target.tvTitleRight = Utils.findOptionalViewAsType(source, R.id.tvTitleRight, "field 'tvTitleRight'", TextView.class);
    View view;
    // The back button is found directly so the click listener is attached only when the view
    // exists.
    view = source.findViewById(R.id.ivTitleBack);
    target.ivTitleBack = Utils.castView(view, R.id.ivTitleBack, "field 'ivTitleBack'", ImageView.class);
    if (view != null) {
      ivTitleBackView = view;
      // The debouncing listener drops rapid repeat clicks, so one burst of taps calls goBack just
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.goBack();
        }
      });
    }
    target.tvTitleTitle = Utils.findOptionalViewAsType(source, R.id.tvTitleTitle, "field 'tvTitleTitle'", TextView.class);
    target.rlCommonTitle = Utils.findOptionalViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, and subclasses inherit this because they call super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleRight = null;
    target.ivTitleBack = null;
    target.tvTitleTitle = null;
    target.rlCommonTitle = null;

    // Clearing the listener stops the view from keeping the activity reachable through the
    // anonymous listener.
    if (ivTitleBackView != null) {
      ivTitleBackView.setOnClickListener(null);
      ivTitleBackView = null;
    }
  }
}
