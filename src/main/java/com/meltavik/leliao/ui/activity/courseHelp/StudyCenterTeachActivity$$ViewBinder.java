/*
 * Connects StudyCenterTeachActivity to its layout. bind stores the floating card and the
 * course-count text in the target's fields, failing with a message naming the field if either id
 * is missing. It also makes a debounced click on the root call dismiss. unbind clears the two
 * fields.
 */
package com.meltavik.leliao.ui.activity.courseHelp;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class StudyCenterTeachActivity$$ViewBinder<T extends StudyCenterTeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_teach_float, "field 'floatView'");
    target.floatView = finder.castView(view, R.id.course_teach_float, "field 'floatView'");
    view = finder.findRequiredView(source, R.id.study_center_course_record_num, "field 'CourseNum'");
    target.CourseNum = finder.castView(view, R.id.study_center_course_record_num, "field 'CourseNum'");
    // The root is only given a listener; it is not kept in a field.
    view = finder.findRequiredView(source, R.id.course_of_study_root, "method 'dismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.dismiss();
      }
    });
  }

  @Override public void unbind(T target) {
    target.floatView = null;
    target.CourseNum = null;
  }
}
