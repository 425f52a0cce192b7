/*
 * Adds nothing to CoursePagerAdapter; the constructor passes its arguments up, so it registers on
 * the pager and forwards page events in the same way.
 */
package com.meltavik.leliao.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.meltavik.leliao.ui.fragment.BaseFragment;

import java.util.List;

/**
 * The course pages of AllCourseFragment; same paging as CoursePagerAdapter.
 */
public class AllCoursePagerAdapter extends CoursePagerAdapter {
    public AllCoursePagerAdapter(FragmentManager fm, ViewPager viewPager, List<BaseFragment> fragments) {
        super(fm, viewPager, fragments);
    }
}
