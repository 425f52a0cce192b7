/*
 * Serves a fixed fragment list and, from its constructor on, hears the given ViewPager's page
 * events itself, passing each to one PageChangeListener that may be set or replaced later. The
 * listener interface mirrors ViewPager.OnPageChangeListener's three methods without extending it,
 * so callers implement it separately.
 */
package com.meltavik.leliao.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.meltavik.leliao.ui.fragment.BaseFragment;

import java.util.List;

/**
 * Pages of fragments; passes the pager's page events on to the PageChangeListener.
 */
public class CoursePagerAdapter extends FragmentAdapter implements ViewPager.OnPageChangeListener {
    private PageChangeListener pageChangeListener;

    public CoursePagerAdapter(FragmentManager fm, ViewPager viewPager, List<BaseFragment> fragments) {
        super(fm, fragments);
        viewPager.addOnPageChangeListener(this);
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With no listener set, events are simply dropped.
        if (pageChangeListener != null) pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
    }

    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        /**
         * The argument here is the pager's scroll state, as passed on from
         * onPageScrollStateChanged.
         */
        void onPageScrollStateChanged(int position);
    }
}
