/*
 * Shows a translucent overlay with a card holding a course count, placed by the caller's offset
 * and closed by a tap on the root. onCreate reads the "height" and "num" extras, both defaulting
 * to 0. onResume makes the card white each time the screen returns.
 */
package com.meltavik.leliao.ui.activity.courseHelp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.utils.CommonUtils;

public class StudyCenterTeachActivity extends Activity {
    public static String SP_STUDY_CENTER_FIRST_START = "study_center_first_start";
    @Bind(R.id.course_teach_float)
    RelativeLayout floatView;
    @Bind(R.id.study_center_course_record_num)
    TextView CourseNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.course_of_activity);
        ButterKnife.bind(this);
        int height = getIntent().getIntExtra("height", 0);
        int num = getIntent().getIntExtra("num",0);
        CourseNum.setText(num+"");
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) floatView.getLayoutParams();
        // The status bar height is subtracted from the offset. For example, height 300 with a
        // 75-pixel status bar gives a top margin of 225, and a missing height gives a negative
        // margin.
        lp.topMargin = height-CommonUtils.getStatusBarHeight(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        floatView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @OnClick(R.id.course_of_study_root)
    void dismiss(){
        finish();
    }
}
