/*
 * Binds five views of the teacher fragment's layout into fields of the fragment, with no click
 * handling: a pager, a content container, a tab strip, a scroll view and a view stub. unbind reads
 * the target, runs the base binding's unbind, then clears the same five fields.
 */
package com.meltavik.leliao.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.CourseTab;
import com.meltavik.leliao.customview.ScrollViewExtend;

public class TeacherFragment_ViewBinding<T extends TeacherFragment> extends BaseFragment_ViewBinding<T> {
  public TeacherFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llRecycleContent = Utils.findRequiredViewAsType(source, R.id.llRecycleContent, "field 'llRecycleContent'", LinearLayout.class);
    target.ctTeacherTab = Utils.findRequiredViewAsType(source, R.id.ctTeacherTab, "field 'ctTeacherTab'", CourseTab.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollViewExtend.class);
    // The stub is bound as a ViewStub. Once inflated, a stub is replaced in the hierarchy, but
    // this field keeps pointing at the stub.
    target.vsAds = Utils.findRequiredViewAsType(source, R.id.vsAds, "field 'vsAds'", ViewStub.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.viewPager = null;
    target.llRecycleContent = null;
    target.ctTeacherTab = null;
    target.scrollView = null;
    target.vsAds = null;
  }
}
