/*
 * Wires the views of the course rating screen into a CourseCommentActivity.ViewHolder. bind looks
 * up each view by id under the given source, casts it to the holder field's type and stores it
 * there. It also hooks the avatar and submit views to the holder's viewTeacherInfo and commit
 * methods. unbind clears the same seventeen fields. The ViewHolder constructor drives bind through
 * ButterKnife.bind, so the layout passed there must contain every id listed here.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;

/**
 * T is bounded by the holder class, so the assignments below can reach its package-visible fields
 * directly.
 */
public class CourseCommentActivity$ViewHolder$$ViewBinder<T extends CourseCommentActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id makes binding fail with an error built
   * from the quoted description. The single view variable is reused for each lookup, so a click
   * listener has to be attached right after its own lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar view backs both a field and a click handler, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.course_comment_avatar, "field 'mAvatar' and method 'viewTeacherInfo'");
    target.mAvatar = finder.castView(view, R.id.course_comment_avatar, "field 'mAvatar'");
    // DebouncingOnClickListener drops a second click delivered before the first has finished
    // dispatching, so a quick double tap calls viewTeacherInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewTeacherInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.course_comment_content_tv, "field 'commentContentTV'");
    target.commentContentTV = finder.castView(view, R.id.course_comment_content_tv, "field 'commentContentTV'");
    view = finder.findRequiredView(source, R.id.course_comment_comment_title, "field 'commentTitle'");
    target.commentTitle = finder.castView(view, R.id.course_comment_comment_title, "field 'commentTitle'");
    view = finder.findRequiredView(source, R.id.course_comment_teaName, "field 'teaName'");
    target.teaName = finder.castView(view, R.id.course_comment_teaName, "field 'teaName'");
    view = finder.findRequiredView(source, R.id.course_comment_calling_time, "field 'callTimeTV'");
    target.callTimeTV = finder.castView(view, R.id.course_comment_calling_time, "field 'callTimeTV'");
    view = finder.findRequiredView(source, R.id.comment_activity_rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.comment_activity_rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.course_comment_call_quality_no_score_tv, "field 'callNoScoreTV'");
    target.callNoScoreTV = finder.castView(view, R.id.course_comment_call_quality_no_score_tv, "field 'callNoScoreTV'");
    view = finder.findRequiredView(source, R.id.course_comment_course_no_score_tv, "field 'courseNoScoreTV'");
    target.courseNoScoreTV = finder.castView(view, R.id.course_comment_course_no_score_tv, "field 'courseNoScoreTV'");
    view = finder.findRequiredView(source, R.id.course_comment_total_fee, "field 'totalFee'");
    target.totalFee = finder.castView(view, R.id.course_comment_total_fee, "field 'totalFee'");
    view = finder.findRequiredView(source, R.id.course_comment_paid_at, "field 'paidAt'");
    target.paidAt = finder.castView(view, R.id.course_comment_paid_at, "field 'paidAt'");
    view = finder.findRequiredView(source, R.id.course_comment_call_quality_rb, "field 'callQualityRB'");
    target.callQualityRB = finder.castView(view, R.id.course_comment_call_quality_rb, "field 'callQualityRB'");
    view = finder.findRequiredView(source, R.id.course_comment_course_score_rb, "field 'courseScoreRB'");
    target.courseScoreRB = finder.castView(view, R.id.course_comment_course_score_rb, "field 'courseScoreRB'");
    view = finder.findRequiredView(source, R.id.course_comment_comment_content_et, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.course_comment_comment_content_et, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.course_comment_commit_tv, "field 'commitTV' and method 'commit'");
    target.commitTV = finder.castView(view, R.id.course_comment_commit_tv, "field 'commitTV'");
    // Here debouncing keeps a double tap from calling commit twice, and so from sending the rating
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.comment_text_length_tv, "field 'textLength'");
    target.textLength = finder.castView(view, R.id.comment_text_length_tv, "field 'textLength'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    view = finder.findRequiredView(source, R.id.ll_no_comment, "field 'll_no_comment'");
    target.ll_no_comment = finder.castView(view, R.id.ll_no_comment, "field 'll_no_comment'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views and
   * still hold target.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.commentContentTV = null;
    target.commentTitle = null;
    target.teaName = null;
    target.callTimeTV = null;
    target.rootView = null;
    target.callNoScoreTV = null;
    target.courseNoScoreTV = null;
    target.totalFee = null;
    target.paidAt = null;
    target.callQualityRB = null;
    target.courseScoreRB = null;
    target.etContent = null;
    target.commitTV = null;
    target.textLength = null;
    target.ll_comment = null;
    target.ll_no_comment = null;
  }
}
