/*
 * Connects FMFragment's fields and click handlers to its layout. bind looks up each id in source,
 * fails if the view is missing, and casts it to the field's type. For the two tab labels and the
 * menu icon it installs a DebouncingOnClickListener that calls the matching FMFragment method.
 * unbind clears only the four fields, so the click listeners stay on the views.
 */
package com.meltavik.leliao.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class FMFragment$$ViewBinder<T extends FMFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fm_viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.fm_viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.main_title_indicator, "field 'titleIndicator'");
    target.titleIndicator = finder.castView(view, R.id.main_title_indicator, "field 'titleIndicator'");
    // The description names both the field and the method, so an error about a missing view
    // reports both uses.
    view = finder.findRequiredView(source, R.id.main_title_all_tv, "field 'tv_allFM' and method 'showAllFM'");
    target.tv_allFM = finder.castView(view, R.id.main_title_all_tv, "field 'tv_allFM'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showAllFM();
      }
    });
    view = finder.findRequiredView(source, R.id.main_title_my_tv, "field 'tv_myFM' and method 'showMyFM'");
    target.tv_myFM = finder.castView(view, R.id.main_title_my_tv, "field 'tv_myFM'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showMyFM();
      }
    });
    // The menu icon has no field; it is looked up only to attach the changeMenuState listener.
    view = finder.findRequiredView(source, R.id.menu_icon, "method 'changeMenuState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeMenuState();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.titleIndicator = null;
    target.tv_allFM = null;
    target.tv_myFM = null;
  }
}
