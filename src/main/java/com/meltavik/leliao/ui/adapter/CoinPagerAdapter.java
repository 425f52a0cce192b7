package com.meltavik.leliao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.meltavik.leliao.ui.fragment.BaseFragment;

import java.util.List;

/** The le-coin screen's pages; its listener hears the pager's page changes. */
public class CoinPagerAdapter extends FragmentPagerAdapter {

    public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    }

    private final List<BaseFragment> fragments;
    private final ViewPager viewPager;

    public CoinPagerAdapter(FragmentManager fm, ViewPager viewPager, List<BaseFragment> fragments) {
        super(fm);
        this.viewPager = viewPager;
        this.fragments = fragments;
    }

    public void setPageChangeListener(PageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
