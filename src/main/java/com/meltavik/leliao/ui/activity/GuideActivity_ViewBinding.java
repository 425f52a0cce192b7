/*
 * Binds GuideActivity's pager, point indicator container and start button, and routes debounced
 * taps on the start button to the target's no-argument onClick. unbind nulls the three fields and
 * removes the listener from the kept start view.
 */
package com.meltavik.leliao.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> extends BaseActivity_ViewBinding<T> {
  private View tvGuideStartView;

  public GuideActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    // The field name and layout id differ here: mViewPager is filled from R.id.guideViewpager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.guideViewpager, "field 'mViewPager'", ViewPager.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.llPoint, "field 'llPoint'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvGuideStart, "field 'tvGuideStart' and method 'onClick'");
    target.tvGuideStart = Utils.castView(view, R.id.tvGuideStart, "field 'tvGuideStart'", TextView.class);
    tvGuideStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mViewPager = null;
    target.llPoint = null;
    target.tvGuideStart = null;

    // Removing the listener drops the anonymous listener's captured reference to the target.
    tvGuideStartView.setOnClickListener(null);
    tvGuideStartView = null;
  }
}
