/*
 * Adds page titles to FragmentAdapter: titles is read by index alongside fragments, so it must
 * have at least as many entries.
 */
package com.meltavik.leliao.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.meltavik.leliao.ui.fragment.BaseFragment;

import java.util.List;

/** The live tab's pages: one list fragment per day, titled by the day. */
public class LivePagerAdapter extends FragmentAdapter {
    private List<String> titles;

    public LivePagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    public void setData(List<BaseFragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        // Both lists are swapped before the single notify, so the pager never sees one without the
        // other.
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
