/*
 * Connects TeacherInfoActivity.ViewHolder to the views inside the teacher header. bind looks up
 * each view by id in source, casts it to the field's type and stores it on the target. For the
 * avatar, call, audio and send-message views it also attaches click listeners that call the
 * matching holder method. unbind sets the same fields back to null. Each lookup is required, and
 * its description string names the field or method that wanted the view, for the error reported
 * when the id is missing from the header.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;

/**
 * Fields are assigned directly from this class, so the holder's bound fields cannot be private; T
 * may be the holder or a subclass of it.
 */
public class TeacherInfoActivity$ViewHolder$$ViewBinder<T extends TeacherInfoActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the ids are resolved against, here the header view passed to the holder's
   * constructor; view is reused for each lookup and for the listener attached right after it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.teacher_header_activity_avatar, "field 'iv_teaAvatar' and method 'viewAvatar'");
    target.iv_teaAvatar = finder.castView(view, R.id.teacher_header_activity_avatar, "field 'iv_teaAvatar'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after a handled
    // one, so a fast double tap runs viewAvatar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewAvatar();
      }
    });
    // mCollection gets no listener here; the activity attaches its own click listener each time it
    // loads the teacher.
    view = finder.findRequiredView(source, R.id.teacher_info_collection, "field 'mCollection'");
    target.mCollection = finder.castView(view, R.id.teacher_info_collection, "field 'mCollection'");
    view = finder.findRequiredView(source, R.id.teacher_info_call_teacher, "field 'iv_callTeacher' and method 'callTeacher'");
    target.iv_callTeacher = finder.castView(view, R.id.teacher_info_call_teacher, "field 'iv_callTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callTeacher();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tv_fans'");
    target.tv_fans = finder.castView(view, R.id.tv_fans, "field 'tv_fans'");
    view = finder.findRequiredView(source, R.id.teacher_header_tag_title, "field 'tagTitle'");
    target.tagTitle = finder.castView(view, R.id.teacher_header_tag_title, "field 'tagTitle'");
    view = finder.findRequiredView(source, R.id.teacher_header_tag_line, "field 'tagLine'");
    // tagLine is declared as a plain View, so it is stored without a cast.
    target.tagLine = view;
    view = finder.findRequiredView(source, R.id.teacher_score, "field 'tv_teacherScore'");
    target.tv_teacherScore = finder.castView(view, R.id.teacher_score, "field 'tv_teacherScore'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_teacherPrice'");
    target.tv_teacherPrice = finder.castView(view, R.id.tv_price, "field 'tv_teacherPrice'");
    view = finder.findRequiredView(source, R.id.teacher_info_header_name, "field 'teaName'");
    target.teaName = finder.castView(view, R.id.teacher_info_header_name, "field 'teaName'");
    view = finder.findRequiredView(source, R.id.teacher_info_total_teach_time, "field 'tv_teacherTotalTeachTime'");
    target.tv_teacherTotalTeachTime = finder.castView(view, R.id.teacher_info_total_teach_time, "field 'tv_teacherTotalTeachTime'");
    view = finder.findRequiredView(source, R.id.teacher_info_national, "field 'tv_teacherNational'");
    target.tv_teacherNational = finder.castView(view, R.id.teacher_info_national, "field 'tv_teacherNational'");
    view = finder.findRequiredView(source, R.id.micro_course_etv_detail, "field 'teacherIntro'");
    target.teacherIntro = finder.castView(view, R.id.micro_course_etv_detail, "field 'teacherIntro'");
    view = finder.findRequiredView(source, R.id.teacher_info_flow_flag, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.teacher_info_flow_flag, "field 'mFlowLayout'");
    view = finder.findRequiredView(source, R.id.teacher_header_tv_comment_num, "field 'commentNum'");
    target.commentNum = finder.castView(view, R.id.teacher_header_tv_comment_num, "field 'commentNum'");
    view = finder.findRequiredView(source, R.id.teacher_info_header_play_audio, "field 'audioLayout' and method 'playAudioIntro'");
    target.audioLayout = finder.castView(view, R.id.teacher_info_header_play_audio, "field 'audioLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.playAudioIntro();
      }
    });
    view = finder.findRequiredView(source, R.id.teacher_info_header_audio_time, "field 'audioTime'");
    target.audioTime = finder.castView(view, R.id.teacher_info_header_audio_time, "field 'audioTime'");
    view = finder.findRequiredView(source, R.id.teacher_info_audio_flag, "field 'audioFlag'");
    target.audioFlag = finder.castView(view, R.id.teacher_info_audio_flag, "field 'audioFlag'");
    // This view is looked up only for its listener; no field holds it, so unbind does not touch
    // it.
    view = finder.findRequiredView(source, R.id.teacher_info_send_msg, "method 'sendMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendMsg();
      }
    });
  }

  /**
   * Clears every field set in bind; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.iv_teaAvatar = null;
    target.mCollection = null;
    target.iv_callTeacher = null;
    target.tv_fans = null;
    target.tagTitle = null;
    target.tagLine = null;
    target.tv_teacherScore = null;
    target.tv_teacherPrice = null;
    target.teaName = null;
    target.tv_teacherTotalTeachTime = null;
    target.tv_teacherNational = null;
    target.teacherIntro = null;
    target.mFlowLayout = null;
    target.commentNum = null;
    target.audioLayout = null;
    target.audioTime = null;
    target.audioFlag = null;
  }
}
