/*
 * Binds CourseCategoryActivity's llRecycleContent container on top of the base title and list
 * bindings, and nulls it in unbind after the base bindings are released.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class CourseCategoryActivity_ViewBinding<T extends CourseCategoryActivity> extends BaseTitleRecycleActivity_ViewBinding<T> {
  public CourseCategoryActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.llRecycleContent = Utils.findRequiredViewAsType(source, R.id.llRecycleContent, "field 'llRecycleContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, which may clear this.target.
    T target = this.target;
    super.unbind();

    target.llRecycleContent = null;
  }
}
