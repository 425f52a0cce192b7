/*
 * Presents a grade choice inside BaseActivity's frame and returns the chosen grade id. onCreate
 * sets the content and binds the holder against mContent. initView then hands both grade layouts
 * to SelectGradeUtil, whose callback stores the picked id in gradeId. The title's right text sends
 * gradeId back in the "gradeId" extra and finishes the screen.
 */
package com.meltavik.leliao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltavik.leliao.R;
import com.meltavik.leliao.utils.SelectGradeUtil;

public class SelectGradeActivity extends BaseActivity {

	private SelectGradeUtil selectGradeUtil;
	private ViewHolder mHolder;
	/**
	 * Stays 0 until the SelectGradeUtil callback reports a selection.
	 */
	private int gradeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentView(R.layout.selectgrade_activity);
		// The holder is built from mContent, which must already hold the layout set by
		// baseSetContentView.
		mHolder=new ViewHolder(mContent);
		initView();
	}

	private void initView() {
		setTitle("选择年级");
		setTitleRightText("确定");
		titleRightText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it=new Intent();
				it.putExtra("gradeId",gradeId);
				// The result is returned under RESULT_CANCELED.
				setResult(Activity.RESULT_CANCELED,it);
				finish();
			}
		});
		selectGradeUtil=new SelectGradeUtil(mContext);

		selectGradeUtil.handGrade(mHolder.ll_grade1, mHolder.ll_grade2, new SelectGradeUtil.OnGradeSelected() {
			@Override
			public void onGradeSelected(int gradeId) {
				SelectGradeActivity.this.gradeId=gradeId;
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends SelectGradeUtil's handling of the layouts, which it has held since initView.
		selectGradeUtil.cancelHandle();
	}

	class ViewHolder{
		@Bind(R.id.ll_grade1)
		LinearLayout ll_grade1;
		@Bind(R.id.ll_grade2)
		LinearLayout ll_grade2;

		public ViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}
}
