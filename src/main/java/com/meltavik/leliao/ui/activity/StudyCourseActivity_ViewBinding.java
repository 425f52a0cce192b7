/*
 * Binds the recycler content container on top of the base title and recycler binding, and clears
 * it again on unbind.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class StudyCourseActivity_ViewBinding<T extends StudyCourseActivity> extends BaseTitleRecycleActivity_ViewBinding<T> {
  public StudyCourseActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.llRecycleContent = Utils.findRequiredViewAsType(source, R.id.llRecycleContent, "field 'llRecycleContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Cleared after super.unbind, like the base binding's fields.
    target.llRecycleContent = null;
  }
}
