/*
 * Serves a fixed fragment list and keeps the pager only to register listeners on it;
 * PageChangeListener is ViewPager's own listener under another name.
 */
package com.meltavik.leliao.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.meltavik.leliao.ui.fragment.BaseFragment;

import java.util.List;

/** The le-coin screen's pages; its listener hears the pager's page changes. */
public class CoinPagerAdapter extends FragmentAdapter {

    public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    }

    private final ViewPager viewPager;

    public CoinPagerAdapter(FragmentManager fm, ViewPager viewPager, List<BaseFragment> fragments) {
        super(fm, fragments);
        this.viewPager = viewPager;
    }

    public void setPageChangeListener(PageChangeListener listener) {
        // Each call adds another listener without removing earlier ones, so all of them keep
        // receiving events.
        viewPager.addOnPageChangeListener(listener);
    }
}
