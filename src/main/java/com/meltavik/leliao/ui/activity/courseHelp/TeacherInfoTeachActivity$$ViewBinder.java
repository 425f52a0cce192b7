/*
 * Connects TeacherInfoTeachActivity to its layout. bind casts the floating card, icon and text
 * views into the target's fields, failing with a message naming the field when an id is absent. It
 * also sends a debounced click on the root to dismiss. unbind clears the three fields.
 */
package com.meltavik.leliao.ui.activity.courseHelp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

public class TeacherInfoTeachActivity$$ViewBinder<T extends TeacherInfoTeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.teacher_info_teacher_floatView_ll, "field 'floatView'");
    target.floatView = finder.castView(view, R.id.teacher_info_teacher_floatView_ll, "field 'floatView'");
    view = finder.findRequiredView(source, R.id.teacher_info_teacher_iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.teacher_info_teacher_iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.teacher_info_teacher_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.teacher_info_teacher_tv, "field 'tv'");
    // The root view is used only for its listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.teacher_info_teach_root, "method 'dismiss'");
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
    target.iv = null;
    target.tv = null;
  }
}
