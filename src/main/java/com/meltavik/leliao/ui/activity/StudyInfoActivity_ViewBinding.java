/*
 * Connects the title bar's right view to StudyInfoActivity.onButterClick, on top of the bindings
 * made by the base title-recycler binding. The constructor throws if tvTitleRight is missing.
 * unbind first releases the base bindings and then detaches this listener.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class StudyInfoActivity_ViewBinding<T extends StudyInfoActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  private View clickView;

  public StudyInfoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View clickView;
    clickView = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onButterClick'");
    // Stored in the field so unbind can remove the listener later.
    this.clickView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButterClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();
    // Detaching the listener drops its reference to the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
