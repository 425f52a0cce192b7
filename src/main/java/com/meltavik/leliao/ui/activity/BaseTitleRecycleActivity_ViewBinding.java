/*
 * Binds the list container and the refresh list on top of the title bindings. The list is
 * required. The container is optional, but if present it must be a LinearLayout.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;

public class BaseTitleRecycleActivity_ViewBinding<T extends BaseTitleRecycleActivity> extends BaseActivity_ViewBinding<T> {
  public BaseTitleRecycleActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.llRecycleViewContent = Utils.findOptionalViewAsType(source, R.id.rlRecycleViewContent, "field 'llRecycleViewContent'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is taken before super.unbind, because that call sets this.target to null.
    T target = this.target;

    super.unbind();

    target.llRecycleViewContent = null;
    target.recyclerView = null;
  }
}
