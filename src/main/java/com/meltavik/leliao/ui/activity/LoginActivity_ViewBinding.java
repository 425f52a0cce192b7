/*
 * Binds LoginActivity's username and password inputs and the forgot-password view. It attaches
 * debounced listeners to forgot-password, create-account and login, and each of them calls
 * onBufferknifeClick with the clicked view. Only forgot-password is both a field and a listener;
 * the other two are held only in private fields here so that unbind can remove their listeners.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.PasswordEditText;
import com.meltavik.leliao.customview.PhoneEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  private View tvForgetPwdView;
  private View tvCreateAccoutView;
  private View tvLoginView;

  public LoginActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", PhoneEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'onBufferknifeClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    // All three listeners share one handler, so it must branch on the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBufferknifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreateAccout, "method 'onBufferknifeClick'");
    tvCreateAccoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBufferknifeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onBufferknifeClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBufferknifeClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the target is captured, the three fields are nulled, and each kept view loses its
    // listener before its reference is dropped.
    super.unbind();

    target.etUsername = null;
    target.etPassword = null;
    target.tvForgetPwd = null;

    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvCreateAccoutView.setOnClickListener(null);
    tvCreateAccoutView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
