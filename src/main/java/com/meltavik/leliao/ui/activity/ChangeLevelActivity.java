/*
 * Dialog-style picker that returns one of three levels to the caller. A passed level of 1 to 3
 * preselects its button, and any other value leaves the group empty. The first checked change sets
 * RESULT_OK with the new level and finishes. Cancel, or a touch that no view handles, finishes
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

public class ChangeLevelActivity extends BaseDialogActivity {
	@BindView(R.id.rb_primary) RadioButton rbPrimary;
	@BindView(R.id.rb_medium) RadioButton rbMedium;
	@BindView(R.id.rb_senior) RadioButton rbSenior;
	@BindView(R.id.rg_level) RadioGroup rgLevel;
	private int level = 0;

	public static void start(Activity activity, int requestCode, int level) {
		activity.startActivityForResult(
				new Intent(activity, ChangeLevelActivity.class).putExtra("level", level),
				requestCode);
	}

	@Override
	public int getLayoutId() {
		return R.layout.act_change_level;
	}

	@Override
	public void initData() {
	}

	@Override
	protected void initView() {
		level = getIntent().getIntExtra("level", 0);
		Logger.d("level_1:" + level);
		// The initial check is applied before the listener is attached, so preselecting a button
		// does not immediately return a result.
		switch(level) {
			case 1:
				rbPrimary.setChecked(true);
				break;
			case 2:
				rbMedium.setChecked(true);
				break;
			case 3:
				rbSenior.setChecked(true);
				break;
			default:
				rgLevel.clearCheck();
				break;
		}

		rgLevel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(checkedId) {
					case R.id.rb_primary:
						level = 1;
						break;
					case R.id.rb_medium:
						level = 2;
						break;
					case R.id.rb_senior:
						level = 3;
						break;
					// An unknown id keeps the previous level, so the caller gets back the value it
					// passed in.
					default:
						break;
				}
				setResult(Activity.RESULT_OK, new Intent().putExtra("level", level));

				finish();
			}
		});
	}


	@OnClick({R.id.btn_cancel})
	public void onButterKnifeClick(View view) {
		switch(view.getId()) {
			case R.id.btn_cancel:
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
