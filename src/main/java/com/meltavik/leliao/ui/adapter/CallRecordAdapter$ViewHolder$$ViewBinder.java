/*
 * Binds the six views of a call record row into a CallRecordAdapter.ViewHolder through
 * ButterKnife. bind looks up each view by id in the source and casts it into the matching holder
 * field, and unbind clears those same fields.
 */
package com.meltavik.leliao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.meltavik.leliao.R;

public class CallRecordAdapter$ViewHolder$$ViewBinder<T extends CallRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent from
    // the row. castView converts the found view to the field's declared type.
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
  }

  @Override public void unbind(T target) {
    // Setting each field back to null stops the holder from holding on to the row's views after
    // unbinding.
    target.iv_avatar = null;
    target.tv_amount = null;
    target.tv_date = null;
    target.tv_name = null;
    target.tv_call_time = null;
    target.noCommentFlag = null;
  }
}
