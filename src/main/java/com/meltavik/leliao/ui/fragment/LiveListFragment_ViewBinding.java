/*
 * Butter Knife binding for the live list screen. After the recycler-view base binding runs, it
 * finds the required root LinearLayout, and unbind nulls that field once the base has unbound.
 */
package com.meltavik.leliao.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class LiveListFragment_ViewBinding<T extends LiveListFragment> extends BaseRecyleViewFragment_ViewBinding<T> {
  public LiveListFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    super.unbind();

    target.rootView = null;
  }
}
