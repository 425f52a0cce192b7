/*
 * Binds the student-info header holder to its layout. bind finds each required view by id and
 * stores it in the matching holder field, and it gives the avatar image a click listener that
 * calls the holder's viewAvatar. unbind clears all nine fields so that the holder drops its view
 * references.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import com.meltavik.leliao.R;

public class StudentInfoActivity$ViewHolder$$ViewBinder<T extends StudentInfoActivity.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_total_chat_time, "field 'tv_total_chat_time'");
    target.tv_total_chat_time = finder.castView(view, R.id.tv_total_chat_time, "field 'tv_total_chat_time'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.tv_sign_day, "field 'tv_sign_day'");
    target.tv_sign_day = finder.castView(view, R.id.tv_sign_day, "field 'tv_sign_day'");
    view = finder.findRequiredView(source, R.id.tv_chat_min, "field 'tv_chat_min'");
    target.tv_chat_min = finder.castView(view, R.id.tv_chat_min, "field 'tv_chat_min'");
    // The avatar lookup serves both a field and a click method, so its description names both in a
    // missing-view error.
    view = finder.findRequiredView(source, R.id.student_info_stu_avatar, "field 'iv_stuAvatar' and method 'viewAvatar'");
    target.iv_stuAvatar = finder.castView(view, R.id.student_info_stu_avatar, "field 'iv_stuAvatar'");
    // The debouncing listener drops repeat taps that arrive in the same frame, so a fast double
    // tap opens the viewer once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.viewAvatar();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_student_name, "field 'tv_student_name'");
    target.tv_student_name = finder.castView(view, R.id.tv_student_name, "field 'tv_student_name'");
    view = finder.findRequiredView(source, R.id.tv_total_time_unit, "field 'tv_total_time_unit'");
    target.tv_total_time_unit = finder.castView(view, R.id.tv_total_time_unit, "field 'tv_total_time_unit'");
    view = finder.findRequiredView(source, R.id.tv_today_time_unit, "field 'tv_today_time_unit'");
    target.tv_today_time_unit = finder.castView(view, R.id.tv_today_time_unit, "field 'tv_today_time_unit'");
    view = finder.findRequiredView(source, R.id.iv_level, "field 'iv_level'");
    target.iv_level = finder.castView(view, R.id.iv_level, "field 'iv_level'");
  }

  @Override public void unbind(T target) {
    target.tv_total_chat_time = null;
    target.iv_sex = null;
    target.tv_sign_day = null;
    target.tv_chat_min = null;
    target.iv_stuAvatar = null;
    target.tv_student_name = null;
    target.tv_total_time_unit = null;
    target.tv_today_time_unit = null;
    target.iv_level = null;
  }
}
