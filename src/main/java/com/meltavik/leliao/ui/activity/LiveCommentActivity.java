/*
 * Runs a dialog-sized rating screen where the user scores a live session, its course and its
 * teacher, writes a comment, and sends it through LiveCommentPresenter. Each rating bar stores its
 * whole-star value in a score field and updates the label beside it. Every rating change and every
 * text edit re-runs updateSubmitState to enable or disable the submit view. Submit passes liveId,
 * the text and the three scores to the presenter, which calls back onCommentSuccess to close the
 * screen. The presenter is attached in initView and detached in onDestroy.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.presenter.LiveCommentPresenter;
import com.meltavik.leliao.ui.view.LiveCommentView;
import com.meltavik.leliao.util.ToastUtil;
import com.meltavik.ntclib.common.util.system.ScreenDimensions;

import javax.inject.Inject;

public class LiveCommentActivity extends BaseDialogActivity implements LiveCommentView {

    @BindView(R.id.rbLiveR)
    RatingBar rbLiveR;

    @BindView(R.id.tvLiveR)
    TextView tvLiveR;

    @BindView(R.id.rbCourseR)
    RatingBar rbCourseR;

    @BindView(R.id.tvCourseR)
    TextView tvCourseR;

    @BindView(R.id.rbTeaR)
    RatingBar rbTeaR;

    @BindView(R.id.tvTeaR)
    TextView tvTeaR;

    @BindView(R.id.tvCommentContent)
    TextView tvCommentContent;

    @BindView(R.id.etCommentContent)
    EditText etCommentContent;

    @BindView(R.id.tvLiveSubmit)
    TextView tvLiveSubmit;


    @Inject
    LiveCommentPresenter mPresenter;

    String liveId;

    /**
     * Scores start at 0, which means unrated, and hold the truncated star count, so a rating of
     * 3.5 stores 3.
     */
    int teacherScore;
    int courseScore;
    int liveScore;

    public static void start(Context context, String liveId) {
        context.startActivity(new Intent(context, LiveCommentActivity.class).putExtra("liveId", liveId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_live_comment;
    }

    @Override
    protected void initView() {
        // mPresenter is only set by component.inject in initData, so initData must have run before
        // this call.
        mPresenter.attachView(this);

        liveId = getIntent().getStringExtra("liveId");
        rbCourseR.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                courseScore = (int) rating;
                // Zero shows the unrated label; any other value shows the number followed by the
                // points suffix.
                tvCourseR.setText(courseScore != 0 ? courseScore + "分" : "未评分");
                // Reads the current box text, since the rating callback carries no text of its
                // own.
                updateSubmitState(etCommentContent.getText().toString());

            }
        });
        rbLiveR.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                liveScore = (int) rating;
                tvLiveR.setText(liveScore != 0 ? liveScore + "分" : "未评分");
                updateSubmitState(etCommentContent.getText().toString());
            }
        });
        rbTeaR.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                teacherScore = (int) rating;
                tvTeaR.setText(teacherScore != 0 ? teacherScore + "分" : "未评分");
                updateSubmitState(etCommentContent.getText().toString());
            }
        });

        etCommentContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Uses the text as it stands after the change, so the button state follows each
                // keystroke.
                updateSubmitState(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void updateSubmitState(String content) {
        // Submit is disabled only when all three scores are 0 and the text is empty; for example,
        // course 3 with no text, or no scores with text "a", both enable it.
        if (courseScore == 0 && teacherScore == 0 && liveScore == 0 && TextUtils.isEmpty(content)) {
            tvLiveSubmit.setEnabled(false);
            tvLiveSubmit.setBackgroundResource(R.drawable.comment_enable_bg);
        } else {
            tvLiveSubmit.setEnabled(true);
            tvLiveSubmit.setBackgroundResource(R.drawable.btn_screen_selector);
        }
    }

    @Override
    public void initData() {
        component.inject(this);
        Window window = getWindow();
        // Width is 90% and height 80% of the screen, with the multiply done before the divide in
        // int math: a 1080x1920 screen gives 972x1536.
        window.setLayout(ScreenDimensions.screenWidth * 9 / 10, ScreenDimensions.screenHeight * 4 / 5);
    }


    @OnClick(R.id.tvLiveSubmit)
    void submit() {
        // Sends whatever is present, so unrated scores go out as 0.
        mPresenter.submitComment(liveId, etCommentContent.getText().toString(), liveScore, courseScore, teacherScore);
    }


    @Override
    public void onCommentSuccess() {
        finish();
        showMessage("评论成功");
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(msg);
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in initView and runs before the base teardown.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity without being consumed by a child view closes the
        // screen; returning true marks it handled.
        finish();
        return true;
    }
}
