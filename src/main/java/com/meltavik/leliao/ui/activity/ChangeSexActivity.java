/*
 * Dialog-style picker that returns a sex code to the caller: 1 for the boy button, 2 for the girl
 * button. The passed code preselects the matching button. The first checked change sets RESULT_OK
 * with the new code and finishes. Cancel, confirm, and any touch that no view handles all finish
 * without setting a result.
 */
package com.meltavik.leliao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.util.Logger;

public class ChangeSexActivity extends BaseDialogActivity {
	@BindView(R.id.rb_girl) RadioButton rbGirl;
	@BindView(R.id.rb_boy) RadioButton rbBoy;
	@BindView(R.id.rg_sex) RadioGroup rgSex;
	private int sex = 0;

	public static void start(Activity activity, int requestCode, int sex) {
		activity.startActivityForResult(
				new Intent(activity, ChangeSexActivity.class).putExtra("sex", sex), requestCode);
	}

	@Override
	public int getLayoutId() {
		return R.layout.act_change_sex;
	}

	@Override
	public void initData() {
	}

	@Override
	protected void initView() {
		sex = getIntent().getIntExtra("sex", 0);
		// Any code other than 1 or 2 leaves no button checked. The listener is attached only
		// afterwards, so preselection sends no result.
		switch(sex) {
			case 1:
				rbBoy.setChecked(true);
				break;
			case 2:
				rbGirl.setChecked(true);
				break;
			default:
				break;
		}

		rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Logs the value held before this change is applied.
				Logger.d("sex:" + sex);
				switch(checkedId) {
					case R.id.rb_girl:
						sex = 2;
						break;
					case R.id.rb_boy:
						sex = 1;
						break;
					default:
						break;
				}
				setResult(Activity.RESULT_OK, new Intent().putExtra("sex", sex));

				finish();
			}
		});
	}


	@OnClick({R.id.tv_cancel, R.id.tv_confirm})
	public void onButterKnifeClick(View view) {
		switch(view.getId()) {
			case R.id.tv_cancel:
				finish();
				break;
			// Confirm only closes the dialog; the result is sent by the checked-change listener,
			// not here.
			case R.id.tv_confirm:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
