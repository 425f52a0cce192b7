/*
 * Binds the layout_root view of ImageBrowseActivity as a plain View on top of the base
 * title-and-recycler bindings, and nulls it again after the base unbind runs.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class ImageBrowseActivity_ViewBinding<T extends ImageBrowseActivity> extends BaseTitleRecycleActivity_ViewBinding<T> {
  public ImageBrowseActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.root = Utils.findRequiredView(source, R.id.layout_root, "field 'root'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.root = null;
  }
}
