/*
 * Finds the required tvTitleRight view, attaches a debouncing click listener that calls
 * onButterKit, and removes that listener when unbound.
 */
package com.meltavik.leliao.ui.activity.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.activity.BaseActivity_ViewBinding;

public class ChatActivity_ViewBinding<T extends ChatActivity> extends BaseActivity_ViewBinding<T> {
  private View titleRightView;

  public ChatActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onButterKit'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();
    // Clearing the listener and the stored reference lets the target activity be released after
    // unbinding.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
