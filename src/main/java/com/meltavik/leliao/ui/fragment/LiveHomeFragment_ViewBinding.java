/*
 * Butter Knife binding for the live home screen. The constructor runs the base fragment binding,
 * then finds the view pager, tab strip and two linear layouts in the inflated view and stores them
 * in the fragment's fields. unbind clears those fields again after the base unbinds.
 */
package com.meltavik.leliao.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.loopviewpager.PagerSlidingTabStrip;

public class LiveHomeFragment_ViewBinding<T extends LiveHomeFragment> extends BaseFragment_ViewBinding<T> {
  public LiveHomeFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws, naming the field, if the id is missing or the view is of another type,
    // so the layout must contain all four ids.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    // Kept in a local before super.unbind runs, so the fields can still be nulled afterwards.
    T target = this.target;
    super.unbind();

    target.mViewPager = null;
    target.rootView = null;
    target.tabs = null;
    target.linearLayout = null;
  }
}
