/*
 * On bind, finds the required tv_version view in the source, casts it and stores it in the
 * holder's tv_version field. On unbind, clears that field so the holder no longer references the
 * view.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;

public class AboutActivity$ViewHolder$$ViewBinder<T extends AboutActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
  }

  @Override public void unbind(T target) {
    target.tv_version = null;
  }
}
