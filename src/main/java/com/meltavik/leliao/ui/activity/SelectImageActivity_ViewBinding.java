/*
 * Sends clicks on SelectImageActivity's three option views (take photo, choose photo and cancel)
 * to its onButterKnifeClick, which tells them apart by view id. No view is stored in the activity.
 * The views are kept here only so unbind can remove their listeners, and after that the binding
 * cannot be unbound again.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class SelectImageActivity_ViewBinding<T extends SelectImageActivity> implements Unbinder {
  /**
   * unbind sets this to null, and a null target marks the bindings as already cleared.
   */
  protected T target;

  private View viewTakePhoto;

  private View viewChoosePhoto;

  private View viewCancel;

  public SelectImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source, so all three option ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onButterKnifeClick'");
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_photo, "method 'onButterKnifeClick'");
    viewChoosePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onButterKnifeClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButterKnifeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call methods on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewChoosePhoto.setOnClickListener(null);
    viewChoosePhoto = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
