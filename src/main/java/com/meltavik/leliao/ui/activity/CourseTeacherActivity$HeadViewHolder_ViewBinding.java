/*
 * Binds the teacher-list header's name and time text views into a
 * CourseTeacherActivity.HeadViewHolder and wires the view-picture button to its viewPic method.
 * unbind nulls those fields, removes the listener and clears the target, and may run only once.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class CourseTeacherActivity$HeadViewHolder_ViewBinding<T extends CourseTeacherActivity.HeadViewHolder> implements Unbinder {
  protected T target;

  /**
   * The holder has no field for this button, so it is kept here only to remove its listener in
   * unbind.
   */
  private View viewPicButton;

  public CourseTeacherActivity$HeadViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseTeacherName, "field 'tvCourseName'", TextView.class);
    target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tvCourseTeacherTime, "field 'tvLessonTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCourseTeacherViewPic, "method 'viewPic'");
    viewPicButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewPic();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target was nulled by the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCourseName = null;
    target.tvLessonTime = null;

    viewPicButton.setOnClickListener(null);
    viewPicButton = null;

    this.target = null;
  }
}
