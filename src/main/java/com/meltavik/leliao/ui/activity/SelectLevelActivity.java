/*
 * Shows a dialog-sized panel with three level buttons and returns the first level the user checks.
 * onCreate binds the views, registers the activity with AppManager and opens a DBHelper. initView
 * then installs a checked-change listener. Checking one of the three buttons maps it to 1, 2 or 3,
 * puts that value in the "level" extra and finishes at once. The cancel and rl views close the
 * panel without a result.
 */
package com.meltavik.leliao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.R;
import com.meltavik.leliao.db.dbhelper.DBHelper;
import com.meltavik.leliao.utils.AppManager;

public class SelectLevelActivity extends Activity {

	private DBHelper db;
	@Bind(R.id.rg_level)
	RadioGroup rg_levle;
	@OnClick(R.id.cancel)
	void close1(){
		finish();}
	@OnClick(R.id.rl)
	void close(){
		finish();}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view=View.inflate(this,R.layout.dialog_select_level,null);
		setContentView(view);
		// Full width with content height, so the layout shows as a bottom-style panel rather than
		// filling the screen.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		ButterKnife.bind(this,view);
		AppManager.getAppManager().addActivity(this);
		db=new DBHelper(this);
		initView();
	}
	private void initView(){
	initLevel();
		rg_levle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// The listener fires only on a change, so re-tapping the already checked button
				// returns nothing. Any id outside the three cases is ignored.
				switch (checkedId){
					case R.id.rb_primary:
						changeLevel(1);
						break;
					case R.id.rb_intermediate:
						changeLevel(2);
						break;
					case R.id.rb_advance:
						changeLevel(3);
						break;
				}

			}
		});
	}
	private void initLevel(){
		Config.student.getLevel_at();
	}
	private void changeLevel(int level){
		Intent it=new Intent();
		it.putExtra("level",level);
		// The level is delivered under RESULT_CANCELED.
		setResult(Activity.RESULT_CANCELED,it);
		finish();
	}

}
