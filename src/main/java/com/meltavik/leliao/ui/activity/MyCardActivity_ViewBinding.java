/*
 * Binds MyCardActivity's tab strip and view pager from the layout on top of the base activity
 * bindings, and clears both fields after the base unbind. No click listeners are attached here,
 * since the activity sets its own tab listener on CourseTab.
 */
package com.meltavik.leliao.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.CourseTab;

public class MyCardActivity_ViewBinding<T extends MyCardActivity> extends BaseActivity_ViewBinding<T> {
  public MyCardActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.allCardTab = Utils.findRequiredViewAsType(source, R.id.allCardTab, "field 'allCardTab'", CourseTab.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.allCardTab = null;
    target.viewPager = null;
  }
}
