/*
 * Shows a translucent overlay with a card whose icon and text match a teacher's online status. The
 * card is placed by the caller's offset and closed by a tap on the root. onCreate reads the
 * "status" extra and picks the icon and text, then reads the "height" extra and moves the card
 * down.
 */
package com.meltavik.leliao.ui.activity.courseHelp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.utils.CommonUtils;

public class TeacherInfoTeachActivity extends Activity {
    /**
     * Public key strings, one for each of the three status cases.
     */
    public static String SP_TEACHER_INFO_FIRST_FREE = "teacher_info_first_start";
    public static String SP_TEACHER_INFO_FIRST_BUSY = "SP_TEACHER_INFO_FIRST_BUSY";
    public static String SP_TEACHER_INFO_FIRST_OFFLINE = "SP_TEACHER_INFO_FIRST_OFFLINE";
    @Bind(R.id.teacher_info_teacher_floatView_ll)
    LinearLayout floatView;
    @Bind(R.id.teacher_info_teacher_iv)
    ImageView iv;
    @Bind(R.id.teacher_info_teacher_tv)
    TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.teacher_info_teach_activity);
        ButterKnife.bind(this);
        // A missing status extra reads as 0. Which branch that takes depends on the status values
        // of the OnLineStatus constants.
        int status = getIntent().getIntExtra("status",0);
        if (status == Teacher.OnLineStatus.FREE.getStatus()) {
            iv.setImageResource(R.drawable.call);
            tv.setText(getString(R.string.teacher_info_teacher_online_text));
        } else if (status == Teacher.OnLineStatus.CALING.getStatus()) {
            iv.setImageResource(R.drawable.busy_call);
            tv.setText(getString(R.string.teacher_info_teacher_busy_text));
        } else if (status == Teacher.OnLineStatus.HIDE.getStatus()) {
            iv.setImageResource(R.drawable.leave_message_click);
            tv.setText(getString(R.string.teacher_info_teacher_offline_text));
        }else{
            iv.setImageResource(R.drawable.leave_message_click);
            tv.setText(getString(R.string.teacher_info_teacher_offline_text));
        }

        int height = getIntent().getIntExtra("height", 0);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) floatView.getLayoutParams();
        // The status bar height is subtracted from the offset. For example, height 400 with a
        // 60-pixel status bar gives a top margin of 340.
        lp.topMargin = height - CommonUtils.getStatusBarHeight(this);
    }

    @OnClick(R.id.teacher_info_teach_root)
    void dismiss() {
        finish();
    }
}
