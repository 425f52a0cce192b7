/*
 * Hosts two tabs in a ViewPager: MyTeacherFragment at index 0 and AllTeacherFragment at index 1.
 * The title tabs, sliding indicator and tools row change together whenever a tab is chosen by tap,
 * swipe or broadcast. A BroadcastReceiver on the hosting activity lets other code switch to the
 * all-teachers tab by sending ACTION_SHOW_ALL_TEACHER_FRAGMENT. The screening icon is published
 * through the static screenView, and tab taps and search are reported to MobclickAgent.
 */
package com.meltavik.leliao.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.ui.activity.SearchActivity;
import com.meltavik.leliao.ui.adapter.FragmentAdapter;
import com.meltavik.leliao.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeacherFragment extends BaseFragment {
    @Bind(R.id.teacher_viewPager)
    public ViewPager mViewPager;
    @Bind(R.id.main_title_indicator)
    ImageView titleIndicator;
    @Bind(R.id.main_title_all_tv)
    TextView tv_allTeacher;//全部老师
    @Bind(R.id.main_title_my_tv)
    TextView tv_myTeacher;//我的老师
    @Bind(R.id.allTeacher_tools_ll)
    LinearLayout titleTools;
    @Bind(R.id.allTeacher_tools_screening)
    ImageView allTeacher_tools_screening;
    /**
     * Holds this instance's screening icon for other code. It is set in initView and cleared in
     * onDestroy only if it still points to this instance's view.
     */
    public static ImageView screenView;


    private List<Fragment> fragmentsList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;

    private MyTeacherFragment myTeacherFragment;//我的老师
    private AllTeacherFragment allTeacherFragment;//全部老师
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;


    /**
     * Receivers registered by this fragment react only to broadcasts carrying exactly this action.
     */
    public static String ACTION_SHOW_ALL_TEACHER_FRAGMENT = "show_all_teacher_fragment";//显示全部老师界面
    private showAllTeacherFragmentReceiver receiver;

    public static TeacherFragment newInstance() {
        return new TeacherFragment();
    }

    @OnClick(R.id.allTeacher_tools_search)
    void search() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
        MobclickAgent.onEvent(getActivity(), "page_search_click");
    }

    @OnClick(R.id.main_title_my_tv)
    void myTeacher() {
        // Shows page 0 without animation, hides the tools row, moves the indicator to margin 0 and
        // logs the tab with fragment=favourite.
        titleTools.setVisibility(View.GONE);
        mViewPager.setCurrentItem(0, false);
        setIndicatorMargin(titleIndicator, 0);
        setTextColor(0, tv_myTeacher, tv_allTeacher);
        HashMap<String, String> m = new HashMap<>();
        m.put("fragment", "favourite");
        MobclickAgent.onEvent(getActivity(), "page_teachers_click", m);
    }

    @OnClick(R.id.main_title_all_tv)
    void allTeacher() {
        showAllTeacher();
    }

    private void showAllTeacher() {
        titleTools.setVisibility(View.VISIBLE);
        mViewPager.setCurrentItem(1, false);
        // The indicator is offset by the first value CommonUtils.getViewSize returns for the
        // indicator itself, compared with 0 for the first tab.
        setIndicatorMargin(titleIndicator, CommonUtils.getViewSize(titleIndicator)[0]);
        setTextColor(1, tv_myTeacher, tv_allTeacher);
        HashMap<String, String> m = new HashMap<>();
        m.put("fragment", "all");
        MobclickAgent.onEvent(getActivity(), "page_teachers_click", m);
    }

    @OnClick(R.id.menu_icon)
    void changeMenuState() {
        openDrawerLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_fragment, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {

        screenView = allTeacher_tools_screening;
        // Clearing first keeps the list at exactly two pages if the view is created again for the
        // same fragment.
        fragmentsList.clear();
        // 创建全部老师的fragment
        allTeacherFragment = new AllTeacherFragment();
        // 创建自己的老师的fragment
        myTeacherFragment = new MyTeacherFragment();
        fragmentsList.add(myTeacherFragment);
        fragmentsList.add(allTeacherFragment);
        // With only two pages, an offscreen limit of 1 keeps the other page alive while one is
        // shown.
        mViewPager.setOffscreenPageLimit(1);
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentsList);
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.setCurrentItem(0, false);

        setTitleToolsVisible(0, titleTools);
        setTextColor(0, tv_myTeacher, tv_allTeacher);
        // The title views are handed to the base-class page listener so that swipes update the
        // title state as well as taps.
        addOnPageChangeListener(mViewPager, titleTools, titleIndicator, tv_allTeacher, tv_myTeacher);

        // If the view is created again, the previous receiver is removed first, so only one is
        // registered at a time.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        receiver = new showAllTeacherFragmentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SHOW_ALL_TEACHER_FRAGMENT);
        // Registered on the activity, so it lives until onDestroy unregisters it.
        getActivity().registerReceiver(receiver, filter);

    }

    @Override
    public void onResume() {
        super.onResume();
        relativeLayout.setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onDestroy() {
        // Compared before super.onDestroy(), which unbinds allTeacher_tools_screening.
        if (screenView == allTeacher_tools_screening) {
            screenView = null;
        }
        super.onDestroy();
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * A non-static inner class, so onReceive can call showAllTeacher on this fragment's bound
     * views.
     */
    private class showAllTeacherFragmentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Any broadcast with the show-all action switches to page 1 and also logs a tab event,
            // just as tapping the "all" tab does.
            if (intent.getAction().equals(ACTION_SHOW_ALL_TEACHER_FRAGMENT))
                showAllTeacher();
        }
    }

}
