/*
 * Lets the user change the student's sex and saves it to the server before returning. initView
 * checks the button that matches Config.student's current value. confirm maps the checked button
 * to a Teacher.Sex code and writes it into the shared student. It then sends that student through
 * ProfileApi. On success it returns the code in the "sex" extra and finishes. On failure it
 * restores the old value and keeps the screen open.
 */
package com.meltavik.leliao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.api.ProfileApi;
import com.meltavik.leliao.model.Student;
import com.meltavik.leliao.model.Teacher;
import com.meltavik.leliao.utils.AppManager;

public class SelectSexActivity extends Activity {
	@Bind(R.id.rg_sex)
	RadioGroup rg_sex;
	@Bind(R.id.rl_title)
	RelativeLayout rl_title;
	/**
	 * Starts at 0 and keeps its last value if no button is checked when confirm runs.
	 */
	private int sex=0;
	@OnClick(R.id.tv_cancel)
	void close1(){
		finish();
	}
	@OnClick(R.id.rl)
	void close(){
		finish();
	}
	@OnClick(R.id.tv_confirm)
	void confirm(){
		switch (rg_sex.getCheckedRadioButtonId()){
			case R.id.rb_boy:
				sex = Teacher.Sex.BOY.getSex();
				break;
			case R.id.rb_girl:
				sex = Teacher.Sex.GIRL.getSex();
				break;
		}
		Student student = Config.student;
		// Captured before the shared student is changed, so a failed update can put the previous
		// value back.
		final int oldSex = student.getSex();
		// The shared Config.student is changed before the request, so other readers see the new
		// value while the request is pending.
		student.setSex(sex);
		ProfileApi.getInstance(this).updateStudentInfo(this, student,
				new ProfileApi.OnUpdateCompletedListener() {
					@Override
					public void onUpdateSuccess(Student student) {
						Config.student.setSex(sex);
						Intent it = new Intent();
						it.putExtra("sex", sex);
						// The result is delivered under RESULT_CANCELED.
						setResult(Activity.RESULT_CANCELED, it);
						finish();
					}

					@Override
					public void onUpdateFail(String error) {
						Config.student.setSex(oldSex);
					}
				});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view=View.inflate(this,R.layout.dialog_select_sex,null);
		setContentView(view);
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		ButterKnife.bind(this,view);
		AppManager.getAppManager().addActivity(this);
		initView();
	}
	private void initView(){
		// Values other than BOY and GIRL leave both buttons unchecked.
		switch (Teacher.Sex.valueOf(Config.student.getSex())) {
			case BOY:
				rg_sex.check(R.id.rb_boy);
				break;
			case GIRL:
				rg_sex.check(R.id.rb_girl);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on every resume, so the title and the group are painted white each time the
		// screen returns to the front.
		rl_title.setBackgroundColor(Color.WHITE);
		rg_sex.setBackgroundColor(Color.WHITE);
	}
}
