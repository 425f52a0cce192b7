/*
 * Binds a SearchActivity to its views. bind fills the keyword field, the grid, the empty-state
 * image and the root layout by id. It sends a grid item click to getTeacherInfo with the position
 * and a click on tv_cancel to cancel. unbind clears the four stored fields.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.LineGridView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'et_keyword'");
    target.et_keyword = finder.castView(view, R.id.et_keyword, "field 'et_keyword'");
    // The grid's view is looked up once and serves both the field and the item click binding.
    view = finder.findRequiredView(source, R.id.search_fragment_gridView, "field 'mGridView' and method 'getTeacherInfo'");
    target.mGridView = finder.castView(view, R.id.search_fragment_gridView, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.getTeacherInfo(p2);
        }
      });
    // findRequiredView throws if an id is absent, so the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.iv_null, "field 'iv_null'");
    target.iv_null = finder.castView(view, R.id.iv_null, "field 'iv_null'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
    // tv_cancel is used only for its click and is never stored in a field.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.cancel();
        }
      });
  }

  /**
   * Only fields are cleared; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.et_keyword = null;
    target.mGridView = null;
    target.iv_null = null;
    target.rootView = null;
  }
}
