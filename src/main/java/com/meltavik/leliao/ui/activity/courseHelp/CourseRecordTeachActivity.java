/*
 * Shows a translucent overlay holding one course-record card, shifted down by an offset from the
 * caller and closed by a tap anywhere on the root. onCreate sets the theme and inflates and binds
 * the views. It then fills them from the "course_record" extra and applies the "height" extra as
 * the card's top margin. onResume gives the card a white background each time the screen returns.
 */
package com.meltavik.leliao.ui.activity.courseHelp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.CourseRecord;
import com.meltavik.leliao.ui.customview.shapImageView.PorterShapeImageView;
import com.meltavik.leliao.utils.CommonUtils;
import com.meltavik.leliao.utils.ImageUtil;

public class CourseRecordTeachActivity extends Activity {
    public static String COURSE_RECORD_TEACH_START_FIRST = "course_record_first_start";
    @Bind(R.id.course_record_teach_ll)
    LinearLayout floatView;
    @Bind(R.id.course_record_item_avatar)
    PorterShapeImageView iv_avatar;
    @Bind(R.id.course_record_consumption_amount)
    TextView tv_amount;
    @Bind(R.id.course_record_item_date)
    TextView tv_date;
    @Bind(R.id.course_record_item_name)
    TextView tv_name;
    @Bind(R.id.course_record_talk_time)
    TextView tv_call_time;
    @Bind(R.id.course_record_no_comment_flag_tv)
    TextView noCommentFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before setContentView so that the inflated views use it.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.course_record_teach_activity);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        floatView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void initView() {
        int height = getIntent().getIntExtra("height", 0);
        // If the extra is absent, the card keeps its layout defaults and only the offset is
        // applied.
        CourseRecord cr = (CourseRecord) getIntent().getSerializableExtra("course_record");
        if (cr != null) {
            initData(cr);
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) floatView.getLayoutParams();
        // A missing height extra gives 0, which leaves the card at the top. The params are changed
        // before the first layout pass, so no relayout request is needed.
        lp.topMargin = height;
    }

    private void initData(CourseRecord cr) {
        long callTime = CommonUtils.getCallTime(cr.getEnd_at(), cr.getStart_at());
        // The badge shows only when the comment id is 0 or less and callTime / 60000 is at least
        // 1. With integer division, 59999 gives 0 and hides the badge, while 60000 gives 1 and
        // shows it.
        if (cr.getChatroom_comment_id() <= 0 && callTime / 60000 >= 1) {
            noCommentFlag.setVisibility(View.VISIBLE);
        } else {
            noCommentFlag.setVisibility(View.GONE);
        }
        // The fee is shown with the yuan character appended, so 30 becomes 30元.
        tv_amount.setText(cr.getTotal_fee()+"元");
        // Without a teacher, the name, duration, date and avatar keep their layout values. The
        // shown duration comes from chat_time, not from the start/end difference used for the
        // badge.
        if (cr.getTeacher() != null) {
            tv_name.setText(cr.getTeacher().getRealname());
            tv_call_time.setText(CommonUtils.sec_point(cr.getChat_time()));
            tv_date.setText(CommonUtils.showTimeType(CommonUtils.date_time2Mils(cr.getEnd_at()),true));

            ImageUtil.loadImage(cr.getTeacher().getAvatar(), iv_avatar,R.drawable.default_teacher_avatar);
        }
    }

    @OnClick(R.id.course_record_activitiy_root)
    void dismiss() {
        finish();
    }
}
