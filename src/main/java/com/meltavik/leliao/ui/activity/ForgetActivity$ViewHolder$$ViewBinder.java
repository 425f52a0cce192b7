/*
 * Binds ForgetActivity.ViewHolder to the password-reset layout: it stores five input and button
 * views in the holder's fields and sets click listeners that call clear, sendValidateCode and
 * resetPwd. The listeners are DebouncingOnClickListener instances, which ignore clicks that come
 * too quickly after one another. The send-code button is both stored and given a listener, while
 * the clear and reset buttons only get listeners.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class ForgetActivity$ViewHolder$$ViewBinder<T extends ForgetActivity.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_validate, "field 'et_validate'");
    target.et_validate = finder.castView(view, R.id.et_validate, "field 'et_validate'");
    // One lookup serves both the field and the listener, so a missing id is reported with both
    // roles in its description.
    view = finder.findRequiredView(source, R.id.tv_send_validate, "field 'sendValidate' and method 'sendValidateCode'");
    target.sendValidate = finder.castView(view, R.id.tv_send_validate, "field 'sendValidate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendValidateCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.cb_visible, "field 'pwdVisible'");
    target.pwdVisible = finder.castView(view, R.id.cb_visible, "field 'pwdVisible'");
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clear();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_regist, "method 'resetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resetPwd();
      }
    });
  }

  /**
   * Only the five stored fields are cleared; the listeners set during bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.et_mobile = null;
    target.et_validate = null;
    target.sendValidate = null;
    target.et_pwd = null;
    target.pwdVisible = null;
  }
}
