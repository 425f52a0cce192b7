/*
 * Butter Knife binding for the message screen. On top of the base fragment binding, it looks up
 * the refreshable recycler view and the message content layout, both required, and clears both in
 * unbind.
 */
package com.meltavik.leliao.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.recyclerview.RefreshRecyclerView;

public class MessageFragment_ViewBinding<T extends MessageFragment> extends BaseFragment_ViewBinding<T> {
  public MessageFragment_ViewBinding(T target, View source) {
    super(target, source);

    // This binding extends the plain fragment binding, so the recycler view is found here rather
    // than by a recycler base binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RefreshRecyclerView.class);
    target.llMainMessageContent = Utils.findRequiredViewAsType(source, R.id.llMainMessageContent, "field 'llMainMessageContent'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    super.unbind();

    target.recyclerView = null;
    target.llMainMessageContent = null;
  }
}
