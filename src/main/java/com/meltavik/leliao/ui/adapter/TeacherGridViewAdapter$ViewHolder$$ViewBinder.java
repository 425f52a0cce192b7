/*
 * Connects the six view fields of TeacherGridViewAdapter's cell holder to the views of one
 * inflated cell, and clears them again. Each field is found by id with findRequiredView, which
 * fails if the id is missing, then cast to the field's type by castView; unbind sets the same six
 * fields to null.
 */
package com.meltavik.leliao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;

public class TeacherGridViewAdapter$ViewHolder$$ViewBinder<T extends TeacherGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the holder's ButterKnife.bind call in its constructor, once per newly inflated cell.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.teacher_info_activity_avatar, "field 'teaAvatar'");
    target.teaAvatar = finder.castView(view, R.id.teacher_info_activity_avatar, "field 'teaAvatar'");
    view = finder.findRequiredView(source, R.id.tv_option_count, "field 'optionCount'");
    target.optionCount = finder.castView(view, R.id.tv_option_count, "field 'optionCount'");
    view = finder.findRequiredView(source, R.id.teacher_fragment_item_name, "field 'teaName'");
    target.teaName = finder.castView(view, R.id.teacher_fragment_item_name, "field 'teaName'");
    view = finder.findRequiredView(source, R.id.iv_option, "field 'option'");
    target.option = finder.castView(view, R.id.iv_option, "field 'option'");
    view = finder.findRequiredView(source, R.id.iv_country, "field 'country'");
    target.country = finder.castView(view, R.id.iv_country, "field 'country'");
    view = finder.findRequiredView(source, R.id.iv_teacher_state, "field 'teacherState'");
    target.teacherState = finder.castView(view, R.id.iv_teacher_state, "field 'teacherState'");
  }

  @Override public void unbind(T target) {
    target.teaAvatar = null;
    target.optionCount = null;
    target.teaName = null;
    target.option = null;
    target.country = null;
    target.teacherState = null;
  }
}
