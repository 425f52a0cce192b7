/*
 * Adds the list container and the refresh list to the base title bindings. The list is required,
 * so binding fails if the layout has no recyclerView. The container may be missing.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;

public class BaseTitleLoadRecyclerActivity_ViewBinding<T extends BaseTitleLoadRecyclerActivity> extends BaseActivity_ViewBinding<T> {
  public BaseTitleLoadRecyclerActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rlRecycleViewContent = Utils.findOptionalViewAsType(source, R.id.rlRecycleViewContent, "field 'rlRecycleViewContent'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is taken before super.unbind, because that call sets this.target to null.
    T target = this.target;

    super.unbind();

    target.rlRecycleViewContent = null;
    target.recyclerView = null;
  }
}
