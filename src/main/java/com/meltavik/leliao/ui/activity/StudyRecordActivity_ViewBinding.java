/*
 * Binds StudyRecordActivity's refresh recycler and content container from source, after the base
 * bindings. unbind keeps a local reference to the target, calls the base unbind, and then nulls
 * both fields through that local.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;

public class StudyRecordActivity_ViewBinding<T extends StudyRecordActivity> extends BaseActivity_ViewBinding<T> {
  public StudyRecordActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Throws if either id is missing from the layout or has another view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    target.llRecycleContent = Utils.findRequiredViewAsType(source, R.id.llRecycleContent, "field 'llRecycleContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind runs; the local is what the clearing below uses.
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
    target.llRecycleContent = null;
  }
}
