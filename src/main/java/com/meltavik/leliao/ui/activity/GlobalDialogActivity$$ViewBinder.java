/*
 * Attaches GlobalDialogActivity's four dialog text views to their fields and makes a click on the
 * OK view call ok through a debouncing listener. The OK view is looked up once and serves both as
 * field and as click target; unbind clears the four fields but leaves that listener in place. Any
 * id missing from the layout makes findRequiredView fail with the named field.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class GlobalDialogActivity$$ViewBinder<T extends GlobalDialogActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.custom_dialog_ok, "field 'okTV' and method 'ok'");
    target.okTV = finder.castView(view, R.id.custom_dialog_ok, "field 'okTV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ok();
      }
    });
    view = finder.findRequiredView(source, R.id.custom_dialog_cancel, "field 'cancelTV'");
    target.cancelTV = finder.castView(view, R.id.custom_dialog_cancel, "field 'cancelTV'");
    view = finder.findRequiredView(source, R.id.custom_dialog_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.custom_dialog_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.custom_dialog_message, "field 'msgTV'");
    target.msgTV = finder.castView(view, R.id.custom_dialog_message, "field 'msgTV'");
  }

  @Override public void unbind(T target) {
    target.okTV = null;
    target.cancelTV = null;
    target.titleTV = null;
    target.msgTV = null;
  }
}
