/*
 * Copies the views of a MicroCourseFragment's layout into its fields and sends clicks on them to
 * the fragment's handler methods; unbind clears those fields again. bind looks up each id with
 * findRequiredView, casts it to the field's type, and attaches a DebouncingOnClickListener
 * wherever the fragment has a click handler for that id. The quoted strings name the field or
 * method that needs the view, for use in the lookup's messages. bind has to run before the
 * fragment touches any of these fields, and unbind makes them null again.
 */
package com.meltavik.leliao.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class MicroCourseFragment$$ViewBinder<T extends MicroCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for each lookup, so every listener below is attached to the
    // view found just before it.
    view = finder.findRequiredView(source, R.id.micro_course_viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.micro_course_viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.main_title_indicator, "field 'titleIndicator'");
    target.titleIndicator = finder.castView(view, R.id.main_title_indicator, "field 'titleIndicator'");
    view = finder.findRequiredView(source, R.id.main_title_all_tv, "field 'tv_allMicro' and method 'showAll'");
    target.tv_allMicro = finder.castView(view, R.id.main_title_all_tv, "field 'tv_allMicro'");
    // The listener captures the final target, so the click reaches whichever fragment instance was
    // bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
    view = finder.findRequiredView(source, R.id.find_fm_screening_microCourse_ll, "field 'titleTools' and method 'selectCourse'");
    target.titleTools = finder.castView(view, R.id.find_fm_screening_microCourse_ll, "field 'titleTools'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCourse();
      }
    });
    view = finder.findRequiredView(source, R.id.find_fm_title_tv, "field 'tv_selectedCourse'");
    target.tv_selectedCourse = finder.castView(view, R.id.find_fm_title_tv, "field 'tv_selectedCourse'");
    view = finder.findRequiredView(source, R.id.main_title_my_tv, "field 'tv_myMicro' and method 'showMy'");
    target.tv_myMicro = finder.castView(view, R.id.main_title_my_tv, "field 'tv_myMicro'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMy();
      }
    });
    // The menu icon has no field, only a click handler, so it is looked up but not cast or stored.
    view = finder.findRequiredView(source, R.id.menu_icon, "method 'changeMenuState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeMenuState();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six view fields are cleared; the click listeners stay on the views.
    target.mViewPager = null;
    target.titleIndicator = null;
    target.tv_allMicro = null;
    target.titleTools = null;
    target.tv_selectedCourse = null;
    target.tv_myMicro = null;
  }
}
