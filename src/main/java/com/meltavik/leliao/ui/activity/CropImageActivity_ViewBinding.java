/*
 * Binds the crop screen's image view and four buttons (save, cancel, rotate left, rotate right) to
 * the activity. Each button forwards its click to the matching activity method, with no argument.
 * unbind reverses all of it and may be called only once, because the target reference doubles as
 * the already-bound flag.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.cropimage.CropImageView;

public class CropImageActivity_ViewBinding<T extends CropImageActivity> implements Unbinder {
  protected T target;

  /**
   * Each button view is kept only so unbind can detach its listener; none of them is handed to the
   * activity.
   */
  private View okView;

  private View cancelView;

  private View rotateLeftView;

  private View rotateRightView;

  public CropImageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.crop_image, "field 'mImageView'", CropImageView.class);
    // The same local variable is reused for each button, so each view has to be copied into its
    // own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.cropImage_ok, "method 'save'");
    okView = view;
    // The debouncing listener lets a quick double tap trigger save or a rotation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.cropImage_cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.cropImage_rotate_left, "method 'rotateLeft'");
    rotateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rotateLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.cropImage_rotate_right, "method 'rotateRight'");
    rotateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rotateRight();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the activity
    // does not stay reachable through these views.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    rotateLeftView.setOnClickListener(null);
    rotateLeftView = null;
    rotateRightView.setOnClickListener(null);
    rotateRightView = null;

    this.target = null;
  }
}
