/*
 * Wires StudentCallRecordAdapter.ViewHolder to a call-record row. bind finds each of six views by
 * id in the source view, casts it to the field's declared type and stores it, and unbind nulls the
 * same six fields. Each description string names its target field, so a failure reported by the
 * Finder shows which binding broke.
 */
package com.meltavik.leliao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;

public class StudentCallRecordAdapter$ViewHolder$$ViewBinder<T extends StudentCallRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The avatar must be a PorterShapeImageView and the flag an ImageView; a layout with another
   * class at those ids fails in castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_chat_during, "field 'tv_chat_during'");
    target.tv_chat_during = (TextView) finder.castView(view, R.id.tv_chat_during, "field 'tv_chat_during'");
    view = finder.findRequiredView(source, R.id.iv_teacher_avatar, "field 'iv_teacher_avatar'");
    target.iv_teacher_avatar = (PorterShapeImageView) finder.castView(view, R.id.iv_teacher_avatar, "field 'iv_teacher_avatar'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    target.tv_teacher_name = (TextView) finder.castView(view, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    view = finder.findRequiredView(source, R.id.iv_teaher_nagetive, "field 'iv_teaher_nagetive'");
    target.iv_teaher_nagetive = (ImageView) finder.castView(view, R.id.iv_teaher_nagetive, "field 'iv_teaher_nagetive'");
    view = finder.findRequiredView(source, R.id.tv_teacher_intro, "field 'tv_teacher_intro'");
    target.tv_teacher_intro = (TextView) finder.castView(view, R.id.tv_teacher_intro, "field 'tv_teacher_intro'");
  }

  /**
   * After this the holder no longer keeps the row's views reachable, so it must not fill a row
   * until it is bound again.
   */
  @Override public void unbind(T target) {
    target.tv_start_time = null;
    target.tv_chat_during = null;
    target.iv_teacher_avatar = null;
    target.tv_teacher_name = null;
    target.iv_teaher_nagetive = null;
    target.tv_teacher_intro = null;
  }
}
