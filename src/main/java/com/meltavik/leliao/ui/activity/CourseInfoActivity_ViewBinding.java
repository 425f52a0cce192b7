/*
 * Adds a debounced click on the title's right button on top of the base activity binding,
 * forwarding the clicked view to onButterKnifeClick. unbind first clears the inherited bindings,
 * then removes this listener.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class CourseInfoActivity_ViewBinding<T extends CourseInfoActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
  private View titleRightView;

  public CourseInfoActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, so inherited fields are bound before this listener is added.
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.tvTitleRight, "method 'onButterKnifeClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButterKnifeClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
