/*
 * Connects StudyCenterFragment's fields and click handlers to the views in the layout it is bound
 * to. bind looks up each view by resource id, casts it into the matching field, and for clickable
 * ids attaches a listener that calls the fragment method. unbind reverses only the field
 * assignments. The fragment calls bind in onViewCreated and unbind in onDestroy, and must keep
 * every id listed here in its layout.
 */
package com.meltavik.leliao.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;

public class StudyCenterFragment$$ViewBinder<T extends StudyCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is absent, and the quoted description says
    // which field or method needed it. A layout without swipe_refresh therefore stops binding at
    // this first step.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    // castView converts the looked-up View to the field's declared type, here SwipeRefreshLayout.
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
    view = finder.findRequiredView(source, R.id.study_center_total_time, "field 'total_time'");
    target.total_time = finder.castView(view, R.id.study_center_total_time, "field 'total_time'");
    view = finder.findRequiredView(source, R.id.study_center_name, "field 'name'");
    target.name = finder.castView(view, R.id.study_center_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.study_center_sign_days, "field 'sign_days'");
    target.sign_days = finder.castView(view, R.id.study_center_sign_days, "field 'sign_days'");
    view = finder.findRequiredView(source, R.id.study_center_today_min, "field 'today_min'");
    target.today_min = finder.castView(view, R.id.study_center_today_min, "field 'today_min'");
    view = finder.findRequiredView(source, R.id.study_center_course_record_num, "field 'record_num'");
    target.record_num = finder.castView(view, R.id.study_center_course_record_num, "field 'record_num'");
    view = finder.findRequiredView(source, R.id.tv_today_time_unit, "field 'tv_today_time_unit'");
    target.tv_today_time_unit = finder.castView(view, R.id.tv_today_time_unit, "field 'tv_today_time_unit'");
    view = finder.findRequiredView(source, R.id.tv_total_time_unit, "field 'tv_total_time_unit'");
    target.tv_total_time_unit = finder.castView(view, R.id.tv_total_time_unit, "field 'tv_total_time_unit'");
    // The avatar is both a stored field and a click target, so the description string names both
    // uses.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_stuAvatar' and method 'studentInfo'");
    target.iv_stuAvatar = finder.castView(view, R.id.iv_avatar, "field 'iv_stuAvatar'");
    // DebouncingOnClickListener filters rapid repeat clicks and calls doClick. The fragment method
    // runs on the main thread like any click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.studentInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.ll_avatar, "field 'll_avatar'");
    target.ll_avatar = finder.castView(view, R.id.ll_avatar, "field 'll_avatar'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'll_time'");
    target.ll_time = finder.castView(view, R.id.ll_time, "field 'll_time'");
    view = finder.findRequiredView(source, R.id.study_center_course_record_rl, "field 'study_center_course_record_rl' and method 'courseRecord'");
    target.study_center_course_record_rl = finder.castView(view, R.id.study_center_course_record_rl, "field 'study_center_course_record_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.courseRecord();
      }
    });
    // Method-only bindings store no field, so unbind has nothing to clear for these views.
    view = finder.findRequiredView(source, R.id.menu_icon, "method 'openMenu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMenu();
      }
    });
    // llClick is an empty method on the fragment, so clicks on this view do nothing visible.
    view = finder.findRequiredView(source, R.id.ll, "method 'llClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llClick();
      }
    });
    view = finder.findRequiredView(source, R.id.study_center_sign_help, "method 'signHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signHelp();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSetting, "method 'setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = finder.findRequiredView(source, R.id.llMyWallet, "method 'myWallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myWallet();
      }
    });
    view = finder.findRequiredView(source, R.id.llMyCard, "method 'myCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCard();
      }
    });
    view = finder.findRequiredView(source, R.id.llMyPackage, "method 'myPackage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myPackage();
      }
    });
  }

  /**
   * Nulls the 13 fields set in bind so the fragment holds no views after teardown. Click listeners
   * stay attached to the views themselves. The fragment's server callback relies on swipe_refresh
   * being null here.
   */
  @Override
  public void unbind(T target) {
    target.swipe_refresh = null;
    target.total_time = null;
    target.name = null;
    target.sign_days = null;
    target.today_min = null;
    target.record_num = null;
    target.tv_today_time_unit = null;
    target.tv_total_time_unit = null;
    target.iv_stuAvatar = null;
    target.relativeLayout = null;
    target.ll_avatar = null;
    target.ll_time = null;
    target.study_center_course_record_rl = null;
  }
}
