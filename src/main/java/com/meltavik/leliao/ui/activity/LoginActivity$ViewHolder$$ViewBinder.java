/*
 * Wires the login screen's views and click handlers onto a LoginActivity.ViewHolder: bind looks up
 * each view by id inside the given source view, casts it into the holder's fields and attaches
 * click listeners. The listeners call the holder's methods. unbind later drops the field
 * references.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class LoginActivity$ViewHolder$$ViewBinder<T extends LoginActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_et_userName, "field 'et_userName'");
    target.et_userName = finder.castView(view, R.id.login_et_userName, "field 'et_userName'");
    view = finder.findRequiredView(source, R.id.login_et_userPwd, "field 'et_psw'");
    target.et_psw = finder.castView(view, R.id.login_et_userPwd, "field 'et_psw'");
    view = finder.findRequiredView(source, R.id.login_forgetPsw, "field 'forgetPsw' and method 'forget'");
    target.forgetPsw = finder.castView(view, R.id.login_forgetPsw, "field 'forgetPsw'");
    // This listener sits on the forgetPsw view found above, so that view is both a stored field
    // and a click target. DebouncingOnClickListener drops clicks that arrive too quickly after a
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = finder.findRequiredView(source, R.id.cb_visible, "field 'pwdVisible'");
    target.pwdVisible = finder.castView(view, R.id.cb_visible, "field 'pwdVisible'");
    view = finder.findRequiredView(source, R.id.login_root_ll, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.login_root_ll, "field 'rootView'");
    // The register, clear and login views are looked up only to get click listeners and are never
    // stored in the holder.
    view = finder.findRequiredView(source, R.id.login_register, "method 'Register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Register();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'userNameClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userNameClear();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  /**
   * This nulls only the five stored fields; the listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.et_userName = null;
    target.et_psw = null;
    target.forgetPsw = null;
    target.pwdVisible = null;
    target.rootView = null;
  }
}
