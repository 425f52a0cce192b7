/*
 * Adds the version text view to AboutActivity's title-bar bindings, and fails at bind time if the
 * layout lacks tv_version.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> extends BaseActivity_ViewBinding<T> {
  public AboutActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is taken before super.unbind, because that call sets this.target to null.
    T target = this.target;

    super.unbind();

    target.tvVersion = null;
  }
}
