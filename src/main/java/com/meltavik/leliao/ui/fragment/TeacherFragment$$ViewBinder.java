/*
 * Connects TeacherFragment's seven fields and four click handlers to views in the layout it is
 * bound to. bind finds each id, failing if it is absent, and casts it into the field. Clickable
 * views get a listener that forwards to the fragment method. unbind clears only those fields,
 * leaving listeners on the views.
 */
package com.meltavik.leliao.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class TeacherFragment$$ViewBinder<T extends TeacherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView assigns the pager to the public mViewPager field that the fragment later fills with
    // its two pages.
    view = finder.findRequiredView(source, R.id.teacher_viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.teacher_viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.main_title_indicator, "field 'titleIndicator'");
    target.titleIndicator = finder.castView(view, R.id.main_title_indicator, "field 'titleIndicator'");
    // Each title tab is both a field and a click target. Tapping "all" runs allTeacher and tapping
    // "my" runs myTeacher.
    view = finder.findRequiredView(source, R.id.main_title_all_tv, "field 'tv_allTeacher' and method 'allTeacher'");
    target.tv_allTeacher = finder.castView(view, R.id.main_title_all_tv, "field 'tv_allTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allTeacher();
      }
    });
    view = finder.findRequiredView(source, R.id.main_title_my_tv, "field 'tv_myTeacher' and method 'myTeacher'");
    target.tv_myTeacher = finder.castView(view, R.id.main_title_my_tv, "field 'tv_myTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myTeacher();
      }
    });
    // titleTools is the row the fragment shows on the all-teachers page and hides on the
    // my-teachers page.
    view = finder.findRequiredView(source, R.id.allTeacher_tools_ll, "field 'titleTools'");
    target.titleTools = finder.castView(view, R.id.allTeacher_tools_ll, "field 'titleTools'");
    view = finder.findRequiredView(source, R.id.allTeacher_tools_screening, "field 'allTeacher_tools_screening'");
    target.allTeacher_tools_screening = finder.castView(view, R.id.allTeacher_tools_screening, "field 'allTeacher_tools_screening'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    // Search and menu icons are bound only for clicks, so no field refers to them and unbind
    // ignores them.
    view = finder.findRequiredView(source, R.id.allTeacher_tools_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // The menu icon calls changeMenuState, which opens the drawer through the base class.
    view = finder.findRequiredView(source, R.id.menu_icon, "method 'changeMenuState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenuState();
      }
    });
  }

  /**
   * The static TeacherFragment.screenView is not a bound field. The fragment clears it itself in
   * onDestroy before this runs.
   */
  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.titleIndicator = null;
    target.tv_allTeacher = null;
    target.tv_myTeacher = null;
    target.titleTools = null;
    target.allTeacher_tools_screening = null;
    target.relativeLayout = null;
  }
}
