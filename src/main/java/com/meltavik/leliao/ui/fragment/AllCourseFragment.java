/*
 * Hosts three course pages in a ViewPager under a CourseTab strip: CourseListFragment built with
 * 1, CourseListFragment built with 2, and FindCourseFragment. Tab and pager are kept in step in
 * both directions: a tab tap moves the pager without animation, and a page change selects the tab
 * with the same index. Each resume logs an analytics event for the page.
 */
package com.meltavik.leliao.ui.fragment;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.CourseTab;
import com.meltavik.leliao.ui.adapter.AllCoursePagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllCourseFragment extends BaseFragment implements CourseTab.TabClickListener, AllCoursePagerAdapter.PageChangeListener {

    @BindView(R.id.allCourseTab)
    CourseTab allCourseTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    public static AllCourseFragment newInstance(){
        return new AllCourseFragment();
    }

    @Override
    public void initViews() {
        // The three titles are in the same order as the three fragments below, because tab index
        // and page index are used as the same number.
        ArrayList<String> menuTitles = new ArrayList<>();
        menuTitles.add(context.getString(R.string.tv_chatted_course_text));
        menuTitles.add(context.getString(R.string.tv_collect_course_text));
        menuTitles.add(context.getString(R.string.tv_find_course_text));
        allCourseTab.setTabItemTitles(menuTitles);
        allCourseTab.setTabClickListener(this);

        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(CourseListFragment.newInstance(1));
        fragments.add(CourseListFragment.newInstance(2));
        fragments.add(FindCourseFragment.newInstance());
        // The adapter reports page changes to this fragment through the listener set next, which
        // is how swipes reach onPageSelected.
        AllCoursePagerAdapter adapter = new AllCoursePagerAdapter(getChildFragmentManager(), viewPager, fragments);
        adapter.setPageChangeListener(this);
        viewPager.setAdapter(adapter);
        // Tab index 2 is the third title, which lines up with FindCourseFragment at pager index 2.
        allCourseTab.selectTab(2);
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_allcourse;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in line with a swipe, e.g. a swipe to page 1 selects the second
        // title.
        allCourseTab.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onTabSelected(int position) {
        // Passing false turns off smooth scrolling, so a tab tap jumps straight to the page.
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String,String> map = new HashMap<String, String>();
        // The event carries one key, fragment, with the value find_topic.
        map.put("fragment","find_topic");
        MobclickAgent.onEvent(context, "page_topic", map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
