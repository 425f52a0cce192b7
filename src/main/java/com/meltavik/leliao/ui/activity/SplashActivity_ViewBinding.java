/*
 * Extends the base activity binding for SplashActivity by storing the tvVersionName TextView in
 * the activity. It clears that field after the base unbind has run.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> extends BaseActivity_ViewBinding<T> {
  public SplashActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = (SplashActivity) this.target;
    super.unbind();

    target.tvVersionName = null;
  }
}
