/*
 * Binds the single photo_image view into photoView, failing in bind if it is absent or not a
 * PhotoView, and clears that field in unbind.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;

public class ViewImageActivity$$ViewBinder<T extends ViewImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_image, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photo_image, "field 'photoView'");
  }

  @Override
  public void unbind(T target) {
    target.photoView = null;
  }
}
