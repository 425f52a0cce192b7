/*
 * Lets the user pick a year, month and day on three wheels, and stops the choice at today's date.
 * onCreate binds the views, then initView fills the year list. It then runs updateMonth, which
 * calls updateDays, so the month and day lists are rebuilt from the selected year and month. After
 * that, onChanged repeats this cascade whenever the year or month wheel moves, and records the day
 * when the day wheel moves. The lists mYears, mMonth and mDays back the wheel adapters, and
 * calendar must be set by initYears before any other init step reads it.
 */
package com.meltavik.leliao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.wheelView.OnWheelChangedListener;
import com.meltavik.leliao.ui.customview.wheelView.WheelView;
import com.meltavik.leliao.ui.customview.wheelView.adapters.ArrayWheelAdapter;
import com.meltavik.leliao.utils.AppManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SelectDateActivity extends Activity implements OnWheelChangedListener {
	@Bind(R.id.id_province)
	WheelView mViewYear;
	@Bind(R.id.id_city)
	WheelView mViewMonth;
	@Bind(R.id.id_district)
	WheelView mViewDay;
	@Bind(R.id.rl_title)
	RelativeLayout rl_title;
	@Bind(R.id.ll_data)
	LinearLayout ll_data;

	protected List<String> mYears = new ArrayList<>();
	protected List<String> mMonth = new ArrayList<>();
	protected List<String> mDays = new ArrayList<>();
	protected int mCurrentYear;
	/**
	 * mCurrentMonth and mCurrentDay are 1-based values parsed back from the wheel labels.
	 * mCurrentDay changes only through onChanged on the day wheel.
	 */
	protected int mCurrentMonth = 1;
	protected int mCurrentDay = 1;
	private Calendar calendar;
	private int currentYear;// 当前年
	private int currentMonth;// 当前月
	private int currentDay;// 当前日


	@OnClick(R.id.rl)
	void close(){
		finish();
	}
	@OnClick(R.id.tv_confirm)
	void confirm(){
		Intent it=new Intent();
		// Builds the result unpadded, for example year 1990, month 3, day 7 gives "1990-3-7".
		String date=mCurrentYear+"-"+mCurrentMonth+"-"+mCurrentDay;
		it.putExtra("date",date );
		// The date is delivered under RESULT_CANCELED, not RESULT_OK.
		setResult(Activity.RESULT_CANCELED,it);
		finish();
	}
	/**
	 * 初始化年份
	 */
	protected void initYears() {
		Date currentDate = new Date();
		calendar = Calendar.getInstance();
		calendar.setTime(currentDate);
		currentYear = calendar.get(Calendar.YEAR);// 当前年
		int year = 50;
		// The loop runs from 50 down to 0, so the list holds 51 years, oldest first, ending with
		// the current year. For example, if the current year is Y, the entries run from Y-50 to Y.
		for (int i = year; i >= 0; i--) {
			mYears.add(currentYear - i + "年");
		}

	}

	/**
	 * 初始化月份
	 */
	protected void initMonth(int year) {

		currentMonth = calendar.get(Calendar.MONTH);// 当前月

		int month = 12;// 正常月份
		// 当前年份等于上面拿到的系统当前年份，只显示到当前月份为止
		if (year == currentYear) {
			// Calendar.MONTH is 0-based, so adding 1 gives the count of months up to and including
			// the current one.
			month = calendar.get(Calendar.MONTH) + 1;
		}

		for (int i = 1; i <= month; i++) {
			mMonth.add(i + "月");
		}
	}

	/**
	 * 初始化天
	 */
	protected void initDays(int year, int month) {

		currentDay = calendar.get(Calendar.DATE);// 当前日
		int date = 31;// 正常月份的天数
		switch (month) {
			case 2:
				// 闰年二月29天
				date = (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) ? 29 : 28;
				break;
			case 4:
			case 6:
			case 9:
			case 11:
				date = 30;
				break;
		}

		// This cap relies on currentMonth being 1-based, as set in updateMonth, so in the current
		// month the list stops at today.
		if (year == currentYear && month == currentMonth) {
			date = currentDay;
		}
		// The list is cleared first because updateDays calls this method again on every year or
		// month change.
		mDays.clear();
		for (int i = 1; i <= date; i++) {
			mDays.add(i + "日");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view=View.inflate(this, R.layout.dialog_select_province,null);
		setContentView(view);
		// Stretches the window to full width while keeping its height to its content, so the
		// layout shows as a panel rather than a full screen.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		AppManager.getAppManager().addActivity(this);
		ButterKnife.bind(this,view);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		rl_title.setBackgroundColor(Color.WHITE);
		ll_data.setBackgroundColor(Color.WHITE);
	}

	private void initView(){

		initYears();
		// mCurrentYear is still 0 here, so this adds all 12 months. updateMonth then clears mMonth
		// and rebuilds it for the selected year.
		initMonth(mCurrentYear);
		mViewYear.setViewAdapter(new ArrayWheelAdapter<>(this, mYears.toArray()));

		mViewYear.setVisibleItems(7);
		mViewMonth.setVisibleItems(7);
		mViewDay.setVisibleItems(7);
		// updateMonth must run before the listeners are attached, and it calls updateDays itself,
		// so both lists are filled from the wheels' starting positions.
		updateMonth();
		updateDays();
		setUpListener();

	}



	private void setUpListener() {
		mViewYear.addChangingListener(this);
		mViewMonth.addChangingListener(this);
		mViewDay.addChangingListener(this);

	}

	private void updateDays() {
		int pCurrent = mViewMonth.getCurrentItem();
		String month = mMonth.get(pCurrent);
		// Drops the one trailing unit character from the label, so "12月" parses to 12.
		mCurrentMonth = Integer.valueOf(month.substring(0, month.length() - 1));

		initDays(mCurrentYear, mCurrentMonth);

		mViewDay.setViewAdapter(new ArrayWheelAdapter<>(this, mDays.toArray()));

		// Resets the day wheel to day 1 after each rebuild, since the old index may exceed the new
		// day count.
		mViewDay.setCurrentItem(0);
	}

	/**
	 * 更新月份
	 */
	private void updateMonth() {

		int pCurrent = mViewYear.getCurrentItem();
		String year = mYears.get(pCurrent);
		mCurrentYear = Integer.valueOf(year.substring(0, year.length() - 1));

		// Reset here as a 1-based month, so that initDays can compare it directly with
		// mCurrentMonth.
		currentMonth = calendar.get(Calendar.MONTH) + 1;// 当前月

		mMonth.clear();
		int month = 12;
		// For the current year, only the months up to now are offered. For example, if
		// Calendar.MONTH is 4, this gives 5 months.
		if (mCurrentYear == currentYear) {
			month = calendar.get(Calendar.MONTH) + 1;
		}
		for (int i = 1; i <= month; i++) {
			mMonth.add(i + "月");
		}
		mViewMonth.setViewAdapter(new ArrayWheelAdapter<>(this, mMonth.toArray()));
		mViewMonth.setCurrentItem(0);

		updateDays();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

		if (wheel == mViewYear) {// 点击的是年份
			updateMonth();

		} else if (wheel == mViewMonth) {// 点击的是月
			updateDays();
		} else if (wheel == mViewDay) {// 点击的是天

			// newValue is the wheel index into mDays, and the suffix is stripped the same way as
			// in updateDays.
			String day = mDays.get(newValue);
			mCurrentDay = Integer.valueOf(day.substring(0, day.length() - 1));

		}

	}


}
