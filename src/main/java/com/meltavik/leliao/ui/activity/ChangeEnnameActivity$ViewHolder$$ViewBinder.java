/*
 * Binds the English-name edit field and its row container into the holder, and wires the clear
 * icon to call clear through a debouncing listener. The clear icon is required but kept in no
 * field. unbind therefore clears only the two fields, and the icon's listener stays on the view.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class ChangeEnnameActivity$ViewHolder$$ViewBinder<T extends ChangeEnnameActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_enname, "field 'et_enname'");
    target.et_enname = finder.castView(view, R.id.et_enname, "field 'et_enname'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rl_name'");
    target.rl_name = finder.castView(view, R.id.rl_name, "field 'rl_name'");
    // The description string names only the method because iv_clear has no field in the holder.
    view = finder.findRequiredView(source, R.id.iv_clear, "method 'clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clear();
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_enname = null;
    target.rl_name = null;
  }
}
