/*
 * Binds a ScreeningTeacherResultActivity.ViewHolder to its views. bind looks up the swipe layout
 * and the grid by id, stores them in the holder's fields, and sends a grid item click to
 * teacherInfo with the clicked position. unbind clears both fields.
 */
package com.meltavik.leliao.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;

public class ScreeningTeacherResultActivity$ViewHolder$$ViewBinder<T extends ScreeningTeacherResultActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the source view; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.screening_result_swipe, "field 'swipeView'");
    target.swipeView = finder.castView(view, R.id.screening_result_swipe, "field 'swipeView'");
    view = finder.findRequiredView(source, R.id.screening_result_gridView, "field 'mGridView' and method 'teacherInfo'");
    target.mGridView = finder.castView(view, R.id.screening_result_gridView, "field 'mGridView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is passed on; the parent, row view and row id are dropped.
          target.teacherInfo(p2);
        }
      });
  }

  /**
   * Nulls the bound fields; the click listener stays on the grid.
   */
  @Override public void unbind(T target) {
    target.swipeView = null;
    target.mGridView = null;
  }
}
