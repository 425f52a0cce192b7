/*
 * Binds the change-password form's ViewHolder to its layout: five views are looked up by id in
 * source, cast and stored in holder fields. The reset button and the clear icon get debounced
 * click listeners that call resetPwd and clear. unbind nulls only the five stored fields.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;

public class ResetPwdActivity$ViewHolder$$ViewBinder<T extends ResetPwdActivity.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from source, naming the field or method from the
   * description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'et_old_pwd'");
    target.et_old_pwd = finder.castView(view, R.id.et_old_pwd, "field 'et_old_pwd'");
    view = finder.findRequiredView(source, R.id.cb_visible, "field 'pwdVisible'");
    target.pwdVisible = finder.castView(view, R.id.cb_visible, "field 'pwdVisible'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'et_new_pwd'");
    target.et_new_pwd = finder.castView(view, R.id.et_new_pwd, "field 'et_new_pwd'");
    view = finder.findRequiredView(source, R.id.et_repwd, "field 'et_repwd'");
    target.et_repwd = finder.castView(view, R.id.et_repwd, "field 'et_repwd'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    // btn_reset and iv_clear are used only for their clicks, so no field keeps them and unbind
    // does not touch them.
    view = finder.findRequiredView(source, R.id.btn_reset, "method 'resetPwd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.resetPwd();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'clear'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clear();
        }
      });
  }

  /**
   * Drops the holder's view references; listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.et_old_pwd = null;
    target.pwdVisible = null;
    target.et_new_pwd = null;
    target.et_repwd = null;
    target.rootView = null;
  }
}
