/*
 * Connects the seven view fields of TeacherEvaluateAdapter's row holder to the views of one
 * inflated row, and releases them again. bind looks up each id in source with findRequiredView,
 * which fails when the id is absent, and castView converts the found view to the field's declared
 * type; the quoted field name appears only in the error text. unbind nulls the same seven fields,
 * so the holder stops referencing the row's views.
 */
package com.meltavik.leliao.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.TotalHeightTextView;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;

public class TeacherEvaluateAdapter$ViewHolder$$ViewBinder<T extends TeacherEvaluateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the holder's ButterKnife.bind call. Every lookup is required, so a layout missing
   * any of these ids stops binding with an exception rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.teacher_comment_item_tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.teacher_comment_item_tv_score, "field 'tv_score'");
    view = finder.findRequiredView(source, R.id.teacher_comment_item_tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.teacher_comment_item_tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.teacher_comment_item_tv_student_name, "field 'tv_stu_name'");
    target.tv_stu_name = finder.castView(view, R.id.teacher_comment_item_tv_student_name, "field 'tv_stu_name'");
    view = finder.findRequiredView(source, R.id.teacher_comment_item_tv_course_time, "field 'tv_course_time'");
    target.tv_course_time = finder.castView(view, R.id.teacher_comment_item_tv_course_time, "field 'tv_course_time'");
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tv_comment_time'");
    target.tv_comment_time = finder.castView(view, R.id.tv_comment_time, "field 'tv_comment_time'");
    view = finder.findRequiredView(source, R.id.iv_stu_avatar, "field 'iv_stu_avatar'");
    target.iv_stu_avatar = finder.castView(view, R.id.iv_stu_avatar, "field 'iv_stu_avatar'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
  }

  @Override public void unbind(T target) {
    target.tv_score = null;
    target.tv_content = null;
    target.tv_stu_name = null;
    target.tv_course_time = null;
    target.tv_comment_time = null;
    target.iv_stu_avatar = null;
    target.ll = null;
  }
}
