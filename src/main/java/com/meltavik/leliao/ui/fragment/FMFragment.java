/*
 * Hosts two child fragments in a ViewPager, MyFMFragment at page 0 and AllFMFragment at page 1,
 * under a title bar with two tab labels and a sliding indicator. getLayoutId stays 0, so the view
 * is inflated and bound here directly. initView then builds the pager on the child fragment
 * manager, opens the page stored in MainActivity.FMCurrentItem and attaches BaseFragment's tab
 * listener. Tab clicks switch pages without animation and update the indicator and colours
 * themselves.
 */
package com.meltavik.leliao.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.activity.MainActivity;
import com.meltavik.leliao.ui.adapter.FragmentAdapter;
import com.meltavik.leliao.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FMFragment extends BaseFragment {
	@Bind(R.id.fm_viewPager)
	public ViewPager mViewPager;// 所有界面的滑动

	@Bind(R.id.main_title_indicator)
    ImageView titleIndicator;

	@Bind(R.id.main_title_my_tv)
    TextView tv_myFM;

	@Bind(R.id.main_title_all_tv)
    TextView tv_allFM;

	private AllFMFragment allFMFragment;
	private MyFMFragment myFMFragment;
	private List<Fragment> fragmentsList = new ArrayList<Fragment>();
	private FragmentAdapter mFragmentAdapter;

	@OnClick(R.id.main_title_all_tv)
	void showAllFM() {
		// When the page actually changes, setCurrentItem also fires the listener from initView,
		// which repeats these updates and logs the analytics event.
		mViewPager.setCurrentItem(1, false);
		setIndicatorMargin(titleIndicator, CommonUtils.getViewSize(titleIndicator)[0]);
		setTextColor(1, tv_myFM, tv_allFM);
	}

	@OnClick(R.id.main_title_my_tv)
	void showMyFM() {
		mViewPager.setCurrentItem(0, false);
		setIndicatorMargin(titleIndicator, 0);
		setTextColor(0, tv_myFM, tv_allFM);
	}

	@OnClick(R.id.menu_icon)
	void changeMenuState() {
		openDrawerLayout();
	}

	@Override
	protected void lazyLoad() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return LayoutInflater.from(getActivity()).inflate(R.layout.fm_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		initView();
	}

	private void initView() {
		allFMFragment = new AllFMFragment();
		myFMFragment = new MyFMFragment();

		// The list is cleared first because the view can be recreated while this fragment
		// instance, and its list, survive.
		fragmentsList.clear();
		fragmentsList.add(myFMFragment);
		fragmentsList.add(allFMFragment);
		// 给ViewPage 添加数据源
		mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentsList);
		mViewPager.setAdapter(mFragmentAdapter);
		mViewPager.setCurrentItem(MainActivity.FMCurrentItem, false);//显示当前界面

		setTextColor(MainActivity.FMCurrentItem, tv_myFM, tv_allFM);

		// 页面改变监听
		addOnPageChangeListener(mViewPager, null, titleIndicator, tv_allFM, tv_myFM);
	}
}
