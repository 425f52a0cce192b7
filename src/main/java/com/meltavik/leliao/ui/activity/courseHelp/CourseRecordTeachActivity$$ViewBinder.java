/*
 * Connects CourseRecordTeachActivity to its layout. bind finds each required view by id, casts it
 * to the field's type and stores it in the target. If an id is absent from source, it fails with a
 * message naming the field. It then attaches a debouncing click listener to the root view that
 * calls dismiss. unbind nulls the view fields only.
 */
package com.meltavik.leliao.ui.activity.courseHelp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;

public class CourseRecordTeachActivity$$ViewBinder<T extends CourseRecordTeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error raised when the id is not found.
    view = finder.findRequiredView(source, R.id.course_record_teach_ll, "field 'floatView'");
    target.floatView = finder.castView(view, R.id.course_record_teach_ll, "field 'floatView'");
    view = finder.findRequiredView(source, R.id.course_record_item_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.course_record_item_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.course_record_consumption_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.course_record_consumption_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.course_record_item_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.course_record_item_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.course_record_item_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.course_record_item_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.course_record_talk_time, "field 'tv_call_time'");
    target.tv_call_time = finder.castView(view, R.id.course_record_talk_time, "field 'tv_call_time'");
    view = finder.findRequiredView(source, R.id.course_record_no_comment_flag_tv, "field 'noCommentFlag'");
    target.noCommentFlag = finder.castView(view, R.id.course_record_no_comment_flag_tv, "field 'noCommentFlag'");
    // The root view is looked up only to receive the listener; it is not stored in a field.
    view = finder.findRequiredView(source, R.id.course_record_activitiy_root, "method 'dismiss'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap calls dismiss once.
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
    target.iv_avatar = null;
    target.tv_amount = null;
    target.tv_date = null;
    target.tv_name = null;
    target.tv_call_time = null;
    target.noCommentFlag = null;
  }
}
