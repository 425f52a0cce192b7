/*
 * Copies the fragment's views from the inflated layout into its fields and routes taps on the two
 * pay buttons and the help view to PackageFragment.onClick. Every lookup uses ButterKnife's
 * required-view helpers, so a layout missing one of these IDs fails at bind time instead of
 * leaving a null field. The three clickable views are kept in fields so unbind can detach their
 * listeners and then clear every bound field.
 */
package com.meltavik.leliao.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.live.ClipViewPager;
import com.meltavik.leliao.customview.loopviewpager.CircleIndicator;

/**
 * Generic on T so a subclass of PackageFragment can reuse this binding.
 */
public class PackageFragment_ViewBinding<T extends PackageFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener.
   */
  private View wxPayView;
  private View aliPayView;

  private View helpView;

  /**
   * The base class binds first, then this fragment's own fields are filled.
   */
  public PackageFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.rvPackages = Utils.findRequiredViewAsType(source, R.id.rvPackages, "field 'rvPackages'", ClipViewPager.class);
    target.rvPackageDays = Utils.findRequiredViewAsType(source, R.id.rvPackageDays, "field 'rvPackageDays'", RecyclerView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tvSalePrice, "field 'tvSalePrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rvCourse, "field 'rvCourse'", RecyclerView.class);
    target.ll_course = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'll_course'", LinearLayout.class);
    target.rl_package = Utils.findRequiredViewAsType(source, R.id.rl_package, "field 'rl_package'", RelativeLayout.class);
    target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tvExpireTime, "field 'tvExpireTime'", TextView.class);
    target.ll_expire = Utils.findRequiredViewAsType(source, R.id.ll_expire, "field 'll_expire'", LinearLayout.class);
    target.tvExpireText = Utils.findRequiredViewAsType(source, R.id.tvExpireText, "field 'tvExpireText'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.flRootView = Utils.findRequiredViewAsType(source, R.id.flRootView, "field 'flRootView'", FrameLayout.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.svContent, "field 'svContent'", LinearLayout.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tvTotalTime, "field 'tvTotalTime'", TextView.class);
    target.circleLive = Utils.findRequiredViewAsType(source, R.id.circleLive, "field 'circleLive'", CircleIndicator.class);
    View view;
    // The view is both stored in rl_wx_pay and wired to onClick, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.rl_wx_pay, "field 'rl_wx_pay' and method 'onClick'");
    target.rl_wx_pay = Utils.castView(view, R.id.rl_wx_pay, "field 'rl_wx_pay'", RelativeLayout.class);
    wxPayView = view;
    // DebouncingOnClickListener drops further clicks that come right after one was handled, so a
    // double tap does not create two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "field 'rl_ali_pay' and method 'onClick'");
    target.rl_ali_pay = Utils.castView(view, R.id.rl_ali_pay, "field 'rl_ali_pay'", RelativeLayout.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_help gets only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onClick'");
    helpView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the fields below can be cleared whatever the base
    // class does with target.
    T target = this.target;
    super.unbind();

    target.rvPackages = null;
    target.rvPackageDays = null;
    target.tvSalePrice = null;
    target.tvPrice = null;
    target.rvCourse = null;
    target.ll_course = null;
    target.rl_package = null;
    target.tvExpireTime = null;
    target.ll_expire = null;
    target.tvExpireText = null;
    target.rl_wx_pay = null;
    target.rl_ali_pay = null;
    target.tvSummary = null;
    target.flRootView = null;
    target.svContent = null;
    target.tvTotalTime = null;
    target.circleLive = null;
    // Listeners are removed before the views are dropped so the views no longer point at the
    // fragment.
    wxPayView.setOnClickListener(null);
    wxPayView=null;
    aliPayView.setOnClickListener(null);
    aliPayView=null;
    helpView.setOnClickListener(null);
    helpView=null;
  }
}
