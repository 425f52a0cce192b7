/*
 * Binds BaseScrollActivity's parallax layout: the root content frame, the floating fl_top
 * container, the title bar with its back button, share icon, title and right text, a placeholder
 * view, and the line under the title. Each id is required and cast to its field's type. The back
 * button also gets a debouncing click listener that calls goBack. unbind clears the same nine
 * fields.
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

public class BaseScrollActivity$$ViewBinder<T extends BaseScrollActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rootView is the frame that baseSetContentView adds subclass content into.
    view = finder.findRequiredView(source, R.id.parallax_base_root, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.parallax_base_root, "field 'rootView'");
    // fl_top holds the floating call view that addCallFloatView inserts.
    view = finder.findRequiredView(source, R.id.fl_top, "field 'callLayout'");
    ((BaseScrollActivity) target).callLayout = finder.castView(view, R.id.fl_top, "field 'callLayout'");
    // One lookup serves both the goBackIV field and the goBack click listener.
    view = finder.findRequiredView(source, R.id.base_title_goBack, "field 'goBackIV' and method 'goBack'");
    target.goBackIV = finder.castView(view, R.id.base_title_goBack, "field 'goBackIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.base_parallax_home_title, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.base_parallax_home_title, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.base_title_right_2_iv, "field 'mShare'");
    target.mShare = finder.castView(view, R.id.base_title_right_2_iv, "field 'mShare'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTV'");
    target.titleTV = finder.castView(view, R.id.tv_title, "field 'titleTV'");
    view = finder.findRequiredView(source, R.id.base_title_right_tv, "field 'titleRightText'");
    target.titleRightText = finder.castView(view, R.id.base_title_right_tv, "field 'titleRightText'");
    // nullView and baseLine are declared as plain Views, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.base_null_View, "field 'nullView'");
    target.nullView = view;
    view = finder.findRequiredView(source, R.id.scroll_base_line, "field 'baseLine'");
    target.baseLine = view;
  }

  /**
   * Only field references are cleared; the back button keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    ((BaseScrollActivity) target).callLayout = null;
    target.goBackIV = null;
    target.titleLayout = null;
    target.mShare = null;
    target.titleTV = null;
    target.titleRightText = null;
    target.nullView = null;
    target.baseLine = null;
  }
}
