/*
 * Binds the course-info header's views and its favourite button to a
 * CourseInfoActivity.HeadViewHolder, and later releases them. The constructor looks up each
 * required view under source, casts it to the field's type and assigns it into the holder. The
 * favourite view also gets a debounced click listener that calls back into the holder. unbind must
 * follow construction and may run only once: it nulls every assigned field, removes the click
 * listener and clears the stored target.
 */
package com.meltavik.leliao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.ExpandableTextView;

public class CourseInfoActivity$HeadViewHolder_ViewBinding<T extends CourseInfoActivity.HeadViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener, since the holder's own field for this view
   * is cleared there as well.
   */
  private View favouriteView;

  public CourseInfoActivity$HeadViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing under source
    // or the view has the wrong type, so a layout lacking any of these ids fails here at bind
    // time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.micro_course_etv_detail, "field 'tvCourseDetail'", ExpandableTextView.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.ivCourseCover, "field 'ivCourseCover'", ImageView.class);
    target.tvCourseTime = Utils.findRequiredViewAsType(source, R.id.tvCourseTime, "field 'tvCourseTime'", TextView.class);
    target.rbCourseScore = Utils.findRequiredViewAsType(source, R.id.rbCourseScore, "field 'rbCourseScore'", RatingBar.class);
    target.tvCourseCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCourseCommentCount, "field 'tvCourseCommentCount'", TextView.class);
    // A single lookup serves both the holder field and the click handler, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tvCourseFav, "field 'tvCourseFav' and method 'favouriteCourse'");
    target.tvCourseFav = Utils.castView(view, R.id.tvCourseFav, "field 'tvCourseFav'", TextView.class);
    favouriteView = view;
    // The debouncing listener filters rapid repeated taps before they reach favouriteCourse.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.favouriteCourse();
      }
    });
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.ll_course = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'll_course'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind leaves target null, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tvCourseDetail = null;
    target.ivCourseCover = null;
    target.tvCourseTime = null;
    target.rbCourseScore = null;
    target.tvCourseCommentCount = null;
    target.tvCourseFav = null;
    target.tvScore = null;
    target.ll_course = null;

    // Removing the listener drops the anonymous class's reference to target, so the holder is no
    // longer reachable through the view.
    favouriteView.setOnClickListener(null);
    favouriteView = null;

    this.target = null;
  }
}
