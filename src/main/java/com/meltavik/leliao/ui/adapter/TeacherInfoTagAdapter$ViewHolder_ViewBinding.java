/*
 * Binds the tvTag text view of a tag row holder and nulls it on unbind; a missing or wrongly typed
 * view throws on bind.
 */
package com.meltavik.leliao.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class TeacherInfoTagAdapter$ViewHolder_ViewBinding<T extends TeacherInfoTagAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public TeacherInfoTagAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTag = null;

    this.target = null;
  }
}
