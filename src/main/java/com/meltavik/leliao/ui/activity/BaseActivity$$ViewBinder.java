/*
 * Binds BaseActivity's title bar and content container from the source. Each id is looked up as a
 * required view, cast to its field's type and stored on the target. The back button also gets a
 * click listener that calls goBack. unbind nulls every field that bind set, so the activity stops
 * holding those views after ButterKnife.unbind.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_parent, "field 'base_parent'");
    target.base_parent = finder.castView(view, R.id.base_parent, "field 'base_parent'");
    // baseLine is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.base_line, "field 'baseLine'");
    target.baseLine = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.base_title_right_tv, "field 'titleRightText'");
    target.titleRightText = finder.castView(view, R.id.base_title_right_tv, "field 'titleRightText'");
    view = finder.findRequiredView(source, R.id.home_title, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.home_title, "field 'titleLayout'");
    // One lookup serves both the goBackIV field and the click listener, which is why the
    // description string names both.
    view = finder.findRequiredView(source, R.id.base_title_goBack, "field 'goBackIV' and method 'goBack'");
    target.goBackIV = finder.castView(view, R.id.base_title_goBack, "field 'goBackIV'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a burst of taps triggers goBack
    // (finish) once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.base_title_right_2_iv, "field 'mShare'");
    target.mShare = finder.castView(view, R.id.base_title_right_2_iv, "field 'mShare'");
  }

  /**
   * Only field references are cleared; the click listener set in bind stays on the back button
   * view.
   */
  @Override public void unbind(T target) {
    target.base_parent = null;
    target.baseLine = null;
    target.title = null;
    target.titleRightText = null;
    target.titleLayout = null;
    target.goBackIV = null;
    target.mShare = null;
  }
}
