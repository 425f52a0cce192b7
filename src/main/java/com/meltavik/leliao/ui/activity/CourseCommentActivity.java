/*
 * Shows the rating screen for one call and lets the user rate it once. A CourseRecord arrives as
 * an intent extra, and its teacher, fee, duration and end time fill the header; getComment then
 * asks the server whether a comment already exists. An existing comment is shown read-only through
 * initComment; otherwise the editor, submit view and both rating bars are enabled. The rating
 * listeners and the text watcher keep courseScore, callQualityScore and the submit state in step,
 * and ViewHolder.commit sends the text with both scores and closes the page on success.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.LeLiaoApp;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.TeacherApi;
import com.meltavik.leliao.api.callback.IApiCallback;
import com.meltavik.leliao.model.Comment;
import com.meltavik.leliao.model.CourseRecord;
import com.meltavik.leliao.model.Result;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.ui.customview.DialogHelper;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;
import com.meltavik.leliao.utils.AccountUtils;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.ImageUtil;
import com.meltavik.leliao.utils.ToastUtil;
import com.meltavik.leliao.xmpp.XMPPUtils;
import com.meltavik.library.tencentAV.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description: 课程评价页面
 */
public class CourseCommentActivity extends BaseActivity {
    /**
     * Built in onCreate from mContent. Every UI update in this class goes through it, including
     * those made in request callbacks.
     */
    private ViewHolder mHolder;
    /**
     * Filled only from the intent in getIntentData. getComment reads its id, so the intent must
     * carry the course_record extra.
     */
    private CourseRecord mCourseRecord;
    /**
     * Taken from the record. While it is null, initCommentInfo leaves the header unfilled and a
     * tap on the avatar does nothing.
     */
    private Teacher mTeacher;
    /**
     * Tag the submit request is sent under, so the back key handler and onDestroy can cancel it.
     */
    private final static String COMMENT_CHAT_TEACHER_VOLLEY_TAG = "comment_chat_teacher_volley_tag";
    /**
     * Whole-star scores copied from the rating bars, where 0 means not rated. Both scores at 0
     * together with empty text keep submit disabled and make commit return early.
     */
    private int courseScore;
    private int callQualityScore;

    /** Opens the rating of the call with that chat room id. */
    public static void start(Context context, int chatId) {
        // Only the id is set. getComment sends it as the chat id, and initCommentInfo fills the
        // header only if the record carries a teacher.
        CourseRecord record = new CourseRecord();
        record.setId(String.valueOf(chatId));
        context.startActivity(new Intent(context, CourseCommentActivity.class).putExtra("course_record", record));
    }

    /**
     * Non-static, so its click handlers can read the activity's teacher, record and scores, and
     * can call startActivity and finish.
     */
    public class ViewHolder {
        @Bind(R.id.comment_activity_rootView)
        LinearLayout rootView;
        @Bind(R.id.course_comment_avatar)
        PorterShapeImageView mAvatar;// 老师的头像
        @Bind(R.id.course_comment_content_tv)
        TextView commentContentTV;
        @Bind(R.id.course_comment_comment_title)
        TextView commentTitle;
        @Bind(R.id.course_comment_teaName)
        TextView teaName;// 老师的名字
        @Bind(R.id.course_comment_calling_time)
        TextView callTimeTV;
        @Bind(R.id.course_comment_call_quality_no_score_tv)
        TextView callNoScoreTV;// 没有评分
        @Bind(R.id.course_comment_course_no_score_tv)
        TextView courseNoScoreTV;//没有评分
        @Bind(R.id.course_comment_total_fee)
        TextView totalFee;//消费
        @Bind(R.id.course_comment_paid_at)
        TextView paidAt;//已支付
        @Bind(R.id.course_comment_call_quality_rb)
        RatingBar callQualityRB;
        @Bind(R.id.course_comment_course_score_rb)
        RatingBar courseScoreRB;
        @Bind(R.id.course_comment_comment_content_et)
        EditText etContent;
        @Bind(R.id.course_comment_commit_tv)
        TextView commitTV;
        @Bind(R.id.comment_text_length_tv)
        TextView textLength;
        @Bind(R.id.ll_comment)
        LinearLayout ll_comment;
        @Bind(R.id.ll_no_comment)
        LinearLayout ll_no_comment;
        @OnClick(R.id.course_comment_avatar)
        void viewTeacherInfo(){
           // Before a teacher is known the tap is ignored. Otherwise the teacher's id is passed
           // under teacher_id together with the get_teacherInfo tag.
           if(mTeacher!=null){
               startActivity(new Intent(mContext,TeacherInfoActivity.class).putExtra("tag","get_teacherInfo").putExtra("teacher_id",
                       mTeacher.getId()));
           }
        }
        @OnClick(R.id.course_comment_commit_tv)
        void commit(){
            // Network is checked first, so an offline tap only shows a toast and opens no dialog.
            if (!AccountUtils.getInstance(mContext).isNetworkAvailable()) {
                ToastUtil.showToast(mContext, getString(R.string.net_is_inAvailable));
                return;
            }
            // Returns when there is nothing to send: empty text and both scores at 0. For example,
            // a 2-star call rating with no text passes, since callQualityScore is 2.
            if (TextUtils.isEmpty(etContent.getText())&&callQualityScore==0&&courseScore==0) {
                return;
            }
            // Without a record there is no id to attach, so the tap is dropped without feedback.
            if (mCourseRecord != null) {
                DialogHelper.showProgressDialog(mContext, new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Only the back key cancels the submit request and closes the page.
                        // Returning false still lets the dialog handle the key.
                        if (keyCode != KeyEvent.KEYCODE_BACK) {
                            return false;
                        }
                        LeLiaoApp.getsInstance().cancelPendingRequests(COMMENT_CHAT_TEACHER_VOLLEY_TAG);
                        DialogHelper.dismissProgressDialog();
                        finish();
                        return false;
                    }
                });
               // The arguments are the request tag, the typed text, the call quality score, the
               // course score, and the record id as the chat to comment on.
               TeacherApi.getInstance(mContext).commentChatTeacher(COMMENT_CHAT_TEACHER_VOLLEY_TAG,etContent.getText().toString(),callQualityScore,courseScore,
                       mCourseRecord.getId(),new IApiCallback<Result>()
               {
                   @Override
                   public void onComplete(Result<Result> obj)
                   {
                         // The dialog is dismissed in both outcomes. A null result counts as a
                         // failure.
                         DialogHelper.dismissProgressDialog();
                       if (obj!=null&&!obj.isError())
                       {
                           // Config.isCommentSuccess and XMPPUtils.comment_chat_teacher_success
                           // are both set on success, while the failure branch resets only
                           // Config.isCommentSuccess.
                           Config.isCommentSuccess = true;
                           // Switches to the same read-only layout that initComment builds before
                           // the page finishes. When the text is empty, the title is hidden
                           // instead of filling the content view.
                           mHolder.commentContentTV.setVisibility(View.VISIBLE);
                           if(TextUtils.isEmpty(etContent.getText())){
                               mHolder.commentTitle.setVisibility(View.GONE);
                           }else{
                               mHolder.commentContentTV.setText(etContent.getText().toString());
                           }
                           mHolder.etContent.setVisibility(View.GONE);
                           mHolder.commitTV.setVisibility(View.GONE);
                           mHolder.textLength.setVisibility(View.GONE);
                           XMPPUtils.comment_chat_teacher_success = true;
                           ToastUtil.showToast(mContext, getString(R.string.comment_success));
                           MobclickAgent.onEvent(mContext, "comments_number");
                           finish();
                       } else
                       {
                           ToastUtil.showToast(mContext, getString(R.string.comment_fail));
                           Config.isCommentSuccess = false;
                       }
                   }
               });
            }
        }
        /**
         * Binds through the ViewBinder keyed to this class, so the view must contain every id
         * bound above.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Relies on getIntentData having set mCourseRecord. It runs last in initView, so the rating
     * listeners are already in place when initComment sets the ratings.
     */
    public void getComment(){
        DialogHelper.showProgressDialog(mContext, new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the whole page rather than leaving it half loaded. Other keys go on
                // to the dialog.
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                LeLiaoApp.getsInstance().cancelPendingRequests("get_comment_tag");
                CourseCommentActivity.this.finish();
                DialogHelper.dismissProgressDialog();
                return false;
            }
        });
        TeacherApi.getInstance(mContext).getCommentByChatId(mCourseRecord.getId(),new IApiCallback<Comment>()
        {
            @Override
            public void onComplete(Result<Comment> obj)
            {
                DialogHelper.dismissProgressDialog();
                Logger.e(String.valueOf(obj));
                // The root is made visible on every outcome, so a failed load still shows the
                // page, with a toast.
                mHolder.rootView.setVisibility(View.VISIBLE);
                if (obj != null && !obj.isError()) {
                    // No stored comment, so the editor, the submit view and both bars are enabled
                    // for a new rating.
                    if (obj.data == null) {
                        mHolder.etContent.setVisibility(View.VISIBLE);
                        mHolder.commitTV.setVisibility(View.VISIBLE);
                        mHolder.courseScoreRB.setEnabled(true);
                        mHolder.callQualityRB.setEnabled(true);
                    }
                    if (obj.data != null) {
                        // The teacher is read from the record again, and the fetched comment is
                        // stored on the record so that initComment can read it.
                        mTeacher = mCourseRecord.getTeacher();
                        mCourseRecord.setComment(obj.data);
                        initComment();
                    }
                } else {
                    ToastUtil.showToast(mContext, getString(R.string.net_is_inAvailable));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder binds against mContent on the next line, so the layout must already be in
        // place there.
        baseSetContentView(R.layout.course_comment_activity);
        mHolder = new ViewHolder(mContent);
        initView();
    }

    /**
     * Order matters: the intent is read before anything uses the record, and the listeners are
     * attached before getComment can set ratings.
     */
    private void initView() {
        setTitle("评价");
        getIntentData();
        initRattingBar();
        editTextChangeListener();
        getComment();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mCourseRecord = (CourseRecord) intent.getSerializableExtra("course_record");
            if (mCourseRecord != null) {
                mTeacher = mCourseRecord.getTeacher();
                initCommentInfo();
            }
        }
    }

    /**
     * Fills the header only when a teacher is present. Everything below reads mCourseRecord, which
     * getIntentData has already checked for null.
     */
    private void initCommentInfo() {
        if (mTeacher != null) {
            ImageUtil.loadImage(mTeacher.getAvatar(), mHolder.mAvatar,R.drawable.default_teacher_avatar);
            mHolder.teaName.setText(mTeacher.getRealname());
            // A pay_flag of 0 shows pending text for both fee and duration. Any other value shows
            // the fee in yuan and the chat time formatted by CommonUtils.sec_point.
            if (mCourseRecord.getPay_flag() == 0) {// 未结算
                mHolder.totalFee.setText("消费：待结算");
                mHolder.callTimeTV.setText("通话时长：待结算");
            } else {
                mHolder.totalFee.setText("消费：" + mCourseRecord.getTotal_fee() + "元");
                mHolder.callTimeTV.setText("通话时长：" + CommonUtils.sec_point(mCourseRecord.getChat_time()));
            }
            // Without an end time, the current time is shown instead.
            if(TextUtils.isEmpty(mCourseRecord.getEnd_at())){
                mHolder.paidAt.setText(CommonUtils.showTimeType(System.currentTimeMillis(), true));
            }else{
                mHolder.paidAt.setText(CommonUtils.showTimeType(CommonUtils.date_time2Mils(mCourseRecord.getEnd_at()), true));
            }
            // 通话不足一分钟时不显示评价区域
            if(mCourseRecord.getCallTime()/60000 < 1){
                // The division truncates: a call time of 59999 gives 0 and shows the no-comment
                // panel, while 60000 gives 1 and shows the rating panel.
                mHolder.ll_no_comment.setVisibility(View.VISIBLE);
                mHolder.ll_comment.setVisibility(View.GONE);
            }else{
                mHolder.ll_no_comment.setVisibility(View.GONE);
                mHolder.ll_comment.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the read-only view of a stored comment. The stored text replaces the editor, the
     * title is hidden when that text is empty, and both bars are disabled and set to the stored
     * ratings.
     */
    private void initComment() {
        mHolder.commentContentTV.setVisibility(View.VISIBLE);
        mHolder.commentContentTV.setText(mCourseRecord.getComment().getContent());
        mHolder.etContent.setVisibility(View.GONE);
        mHolder.commitTV.setVisibility(View.GONE);
        if(TextUtils.isEmpty(mCourseRecord.getComment().getContent())){
            mHolder.commentTitle.setVisibility(View.GONE);
        }
        mHolder.courseScoreRB.setEnabled(false);
        mHolder.callQualityRB.setEnabled(false);
        mHolder.callNoScoreTV.setText(mCourseRecord.getComment().getNetwork_rating() + "分");
        mHolder.courseNoScoreTV.setText(mCourseRecord.getComment().getLearn_rating() + "分");
        // setRating also fires the listeners from initRattingBar with fromUser false, so the score
        // fields and the score labels are rewritten from these values.
        mHolder.callQualityRB.setRating(mCourseRecord.getComment().getNetwork_rating());
        mHolder.courseScoreRB.setRating(mCourseRecord.getComment().getLearn_rating());
    }

    private void initRattingBar() {
        mHolder.callQualityRB.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast drops any fraction. A rating of 3.5 stores 3 while the label shows
                // 3.5分; a rating of 0.5 stores 0 and shows 未评分.
                callQualityScore = (int) rating;
                if (callQualityScore != 0) {
                    mHolder.callNoScoreTV.setText(rating + "分");
                } else {
                    mHolder.callNoScoreTV.setText("未评分");
                }
                // Re-evaluates the submit view after every change, including a change back to 0.
                checkRatting();
            }
        });
        mHolder.courseScoreRB.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                courseScore = (int) rating;
                if (courseScore != 0) {
                    mHolder.courseNoScoreTV.setText(rating + "分");
                } else {
                    mHolder.courseNoScoreTV.setText("未评分");
                }
                checkRatting();
            }
        });
    }

    /**
     * Submit is enabled when the call score, the course score or the text is set, and the
     * background drawable switches with it. This is the same rule commit checks before sending.
     */
    private void checkRatting() {
        if (callQualityScore == 0 && courseScore == 0 && TextUtils.isEmpty(mHolder.etContent.getText())) {
            mHolder.commitTV.setEnabled(false);
            mHolder.commitTV.setBackgroundResource(R.drawable.comment_enable_bg);
        } else {
            mHolder.commitTV.setEnabled(true);
            mHolder.commitTV.setBackgroundResource(R.drawable.btn_screen_selector);
        }
    }

    private void editTextChangeListener() {
        mHolder.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is hidden while the text is empty. From 250 characters on it turns
                // red: 250 shows 250/250 in red, while 249 shows in light gray.
                if (s.length() == 0) {
                    mHolder.textLength.setVisibility(View.GONE);
                } else {
                    mHolder.textLength.setVisibility(View.VISIBLE);
                    if (s.length() >= 250) {
                        mHolder.textLength.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        mHolder.textLength.setTextColor(getResources().getColor(R.color.gray_light));
                    }
                }
                mHolder.textLength.setText(s.length() + "/250");
                // Any text enables submit. Emptied text disables it only when both scores are 0,
                // which matches checkRatting without calling it.
                if (!TextUtils.isEmpty(s)) {
                    mHolder.commitTV.setEnabled(true);
                    mHolder.commitTV.setBackgroundResource(R.drawable.btn_screen_selector);
                } else {
                    if (courseScore == 0 && callQualityScore == 0) {
                        mHolder.commitTV.setEnabled(false);
                        mHolder.commitTV.setBackgroundResource(R.drawable.comment_enable_bg);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both request tags are cancelled when the page is destroyed, covering a load or a submit
        // still in flight.
        ButterKnife.unbind(this);
        LeLiaoApp.getsInstance().cancelPendingRequests(COMMENT_CHAT_TEACHER_VOLLEY_TAG);
        LeLiaoApp.getsInstance().cancelPendingRequests("get_comment_tag");
    }
}
