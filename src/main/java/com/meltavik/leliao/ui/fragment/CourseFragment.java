/*
 * Top-level course screen with two pages in a pager: AllCourseFragment at index 0 and
 * TeacherFragment at index 1, switched through a radio group. Checking a radio button moves the
 * pager, and a page change checks the matching button and shows the search icon only on page 1.
 * Tapping that icon opens the search screen, and each resume logs an analytics event.
 */
package com.meltavik.leliao.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavik.leliao.R;
import com.meltavik.leliao.customview.ViewPagerNoScroll;
import com.meltavik.leliao.ui.activity.SearchActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CourseFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, com.meltavik.leliao.ui.adapter.CoursePagerAdapter.PageChangeListener {

    @BindView(R.id.rgCourseFm)
    RadioGroup rgCourseFm;
    @BindView(R.id.viewPager)
    ViewPagerNoScroll viewPager;

    @BindView(R.id.ivTeacherSearch)
    ImageView ivTeacherSearch;

    private List<BaseFragment> fragments;


    public static CourseFragment newInstance(){
        return new CourseFragment();
    }

    @Override
    public void initViews() {
        fragments = new ArrayList<>();

        fragments.add(AllCourseFragment.newInstance());
        fragments.add(TeacherFragment.newInstance());

        // The order of fragments defines the page indices that onCheckedChanged and onPageSelected
        // rely on.
        com.meltavik.leliao.ui.adapter.CoursePagerAdapter adapter = new com.meltavik.leliao.ui.adapter.CoursePagerAdapter(getChildFragmentManager(), viewPager, fragments);
        adapter.setPageChangeListener(this);
        viewPager.setAdapter(adapter);
        // The listener is set before check, so the initial check of rbFm goes through
        // onCheckedChanged and moves the pager to page 1.
        rgCourseFm.setOnCheckedChangeListener(this);
        rgCourseFm.check(R.id.rbFm);
    }

    @Override
    public void initInjector() {
        component.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_course;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // e.g. checking rbAllCourse calls setCurrentItem(0, false); ids other than the two buttons
        // are ignored.
        switch (checkedId){
            case R.id.rbAllCourse: viewPager.setCurrentItem(0, false); break;
            case R.id.rbFm: viewPager.setCurrentItem(1, false); break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0){
            // If the button was not already checked, check fires onCheckedChanged, which sets the
            // pager to the page it already shows.
            rgCourseFm.check(R.id.rbAllCourse);
            ivTeacherSearch.setVisibility(View.GONE);
        }else if (position == 1){
            rgCourseFm.check(R.id.rbFm);
            ivTeacherSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap<String,String> map = new HashMap<String, String>();
        // The event carries one key, fragment, with the value one_on_one.
        map.put("fragment","one_on_one");
        MobclickAgent.onEvent(context, "page_group_click", map);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.ivTeacherSearch)
    public void searchClick(View view) {
        startActivity(new Intent(context, SearchActivity.class));
    }
}
