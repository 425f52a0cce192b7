/*
 * Binds CourseCommentActivity's title bar, comment and rating views, feedback texts and layout
 * sections to its fields. Clicks on the avatar and on the commit text both go to a single onClick
 * method, which receives the clicked view. unbind nulls every field and removes both click
 * listeners.
 */
package com.meltavik.leliao.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavik.leliao.R;

public class CourseCommentActivity_ViewBinding<T extends CourseCommentActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The two clickable views are held here so unbind can detach their listeners after the target
   * fields are nulled.
   */
  private View ivAvatarView;

  private View tvCommentCommitView;

  public CourseCommentActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType raises an error at bind time if the id is missing or the view is not
    // the given type, so layout changes surface when the screen opens.
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
    // The raw view is caught in the local variable during the cast, so the same view fills the
    // field and gets the click listener.
    target.ivAvatar = Utils.castView(view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onClick'"), R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // The debouncing listener ignores clicks that arrive in quick succession before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPackageTime = Utils.findRequiredViewAsType(source, R.id.tvPackageTime, "field 'tvPackageTime'", TextView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tvCommentName, "field 'tvCommentName'", TextView.class);
    target.tvCommentDate = Utils.findRequiredViewAsType(source, R.id.tvCommentDate, "field 'tvCommentDate'", TextView.class);
    target.tvCommentCallTime = Utils.findRequiredViewAsType(source, R.id.tvCommentCallTime, "field 'tvCommentCallTime'", TextView.class);
    target.tvCommentSpend = Utils.findRequiredViewAsType(source, R.id.tvCommentSpend, "field 'tvCommentSpend'", TextView.class);
    // Two rating bars are bound, each followed by a separate score text.
    target.rbCallQuality = Utils.findRequiredViewAsType(source, R.id.rbCallQuality, "field 'rbCallQuality'", RatingBar.class);
    target.tvCallScore = Utils.findRequiredViewAsType(source, R.id.tvCallScore, "field 'tvCallScore'", TextView.class);
    target.rbCourseQuality = Utils.findRequiredViewAsType(source, R.id.rbCourseQuality, "field 'rbCourseQuality'", RatingBar.class);
    target.tvCourseScore = Utils.findRequiredViewAsType(source, R.id.tvCourseScore, "field 'tvCourseScore'", TextView.class);
    target.tvCommentLength = Utils.findRequiredViewAsType(source, R.id.tvCommentLength, "field 'tvCommentLength'", TextView.class);
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tvCommentTitle, "field 'tvCommentTitle'", TextView.class);
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.etCommentContent, "field 'etCommentContent'", EditText.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tvCommentContent, "field 'tvCommentContent'", TextView.class);
    // Shares onClick with the avatar; the passed view lets the target tell the two apart.
    target.tvCommentCommit = Utils.castView(view = Utils.findRequiredView(source, R.id.tvCommentCommit, "field 'tvCommentCommit' and method 'onClick'"), R.id.tvCommentCommit, "field 'tvCommentCommit'", TextView.class);
    tvCommentCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tvFeedbackTime, "field 'tvFeedbackTime'", TextView.class);
    target.tvChatDuring = Utils.findRequiredViewAsType(source, R.id.tvChatDuring, "field 'tvChatDuring'", TextView.class);
    target.tvTeacherFeedback = Utils.findRequiredViewAsType(source, R.id.tvTeacherFeedback, "field 'tvTeacherFeedback'", TextView.class);
    // The field name differs from its layout id, ll_comment; a renamed id has to be changed here
    // too.
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llNoComment = Utils.findRequiredViewAsType(source, R.id.llNoComment, "field 'llNoComment'", LinearLayout.class);
    // Bound to the llRootView id under the field name rootView.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.llRootView, "field 'rootView'", LinearLayout.class);
    target.tv_no_feedback = Utils.findRequiredViewAsType(source, R.id.tv_no_feedback, "field 'tv_no_feedback'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind, which may clear this.target.
    T target = this.target;
    super.unbind();

    target.rlCommonTitle = null;
    target.ivAvatar = null;
    target.tvPackageTime = null;
    target.tvCommentName = null;
    target.tvCommentDate = null;
    target.tvCommentCallTime = null;
    target.tvCommentSpend = null;
    target.rbCallQuality = null;
    target.tvCallScore = null;
    target.rbCourseQuality = null;
    target.tvCourseScore = null;
    target.tvCommentLength = null;
    target.tvCommentTitle = null;
    target.etCommentContent = null;
    target.tvCommentContent = null;
    target.tvCommentCommit = null;
    target.tvFeedbackTime = null;
    target.tvChatDuring = null;
    target.tvTeacherFeedback = null;
    target.llComment = null;
    target.llNoComment = null;
    target.rootView = null;
    target.tv_no_feedback = null;
    target.tvWait = null;

    // The click listeners are removed through the held views, since the target fields are already
    // null at this point.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvCommentCommitView.setOnClickListener(null);
    tvCommentCommitView = null;
  }
}
