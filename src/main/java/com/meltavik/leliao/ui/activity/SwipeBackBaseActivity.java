/*
 * Adds swipe-back-to-close and a few shared view helpers to every screen built on it. onCreate
 * sets mContext and mInflater, creates the swipe helper, enables left-edge tracking and registers
 * the activity with AppManager. onPostCreate finishes the helper setup, so subclasses must call
 * super in both. The empty/error layout and its child views are inflated on first use and kept in
 * public fields for subclasses. Both setTitle overloads do nothing here.
 */
package com.meltavik.leliao.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.customview.swipeBackLayout.SwipeBackActivityBase;
import com.meltavik.leliao.ui.customview.swipeBackLayout.SwipeBackActivityHelper;
import com.meltavik.leliao.ui.customview.swipeBackLayout.SwipeBackLayout;
import com.meltavik.leliao.ui.customview.swipeBackLayout.ViewDragHelper;
import com.meltavik.leliao.utils.AppManager;

/**
 * 带滑动返回的基类
 * 
 */
public abstract class SwipeBackBaseActivity extends AppCompatActivity implements SwipeBackActivityBase {
	/**
	 * Subclasses supply how the layout is set and how the shared base views are built.
	 */
	public abstract void baseSetContentView(int layoutResId);
	public abstract void initBaseView();
	public View mContent;
	public LayoutInflater mInflater;
	public Context mContext;
	public View empty_error_layout;
	public LinearLayout mTryRefresh;
	public ImageView err_logo;
	public TextView error_msgTv;
	public SwipeBackActivityHelper mHelper;
	public SwipeBackLayout mSwipeBackLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	private void initView(){
		mContext = this;
		mInflater = LayoutInflater.from(this);
		// getSwipeBackLayout reads from mHelper, so the helper must exist and have run
		// onActivityCreate before the next line.
		mHelper = new SwipeBackActivityHelper(this);
		mHelper.onActivityCreate();
		mSwipeBackLayout = getSwipeBackLayout();
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		AppManager.getAppManager().addActivity(this);
	}
	/**
	 * Does nothing here, so a title shows only if a subclass overrides this.
	 */
	public void setTitle(String title){

	}

	@Override
	public void setTitle(int strId){

	}
	@Override
	public SwipeBackLayout getSwipeBackLayout() {
		return mHelper.getSwipeBackLayout();
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mHelper.onPostCreate();
	}
	@Override
	public void setSwipeBackEnable(boolean enable) {
		getSwipeBackLayout().setEnableGesture(enable);
	}
	@Override
	public void scrollToFinishActivity() {
		// The window becomes translucent first, so the screen below is visible while the layout
		// scrolls away.
		ViewDragHelper.convertActivityToTranslucent(this);
		getSwipeBackLayout().scrollToFinishActivity();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	public void addEmptyErrorLayout() {
		// Inflates once and reuses the cached view on later calls; all three children are looked
		// up together whenever mTryRefresh is still null.
		if (empty_error_layout == null) {
			empty_error_layout = getView(R.layout.empty_or_error_layout);
		}

		if (mTryRefresh == null) {
			mTryRefresh = (LinearLayout) empty_error_layout
					.findViewById(R.id.empty_or_error_refresh_ll);
			err_logo = (ImageView) empty_error_layout
					.findViewById(R.id.empty_or_error_logo_iv);
			error_msgTv = (TextView) empty_error_layout
					.findViewById(R.id.empty_or_error_msg_tv);
		}
	}

	public void goTop(View view) {
		// Being focusable in touch mode lets requestFocus succeed even when the user is touching
		// the screen.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	public void setText(int viewId, String text) {
		// An id of 0 is skipped; any other id must name a TextView in the current layout.
		if (viewId != 0) {
			TextView tv = (TextView) findViewById(viewId);
			tv.setText(text);
		}
	}

	/**
	 * 输入框输入错误时的提示
	 * @param et
	 * @param strId
	 */
	public void setErrorEditText(EditText et, int strId) {
		// Focus moves to the field first, so the error text from the string resource shows on it.
		et.setFocusable(true);
		et.requestFocus();
		et.setError(getResources().getString(strId));
	}
	public View getView(int id) {
		// Inflated with no parent, so the root's layout params are not applied until the view is
		// added to a parent.
		return mInflater.inflate(id, null);
	}
}
