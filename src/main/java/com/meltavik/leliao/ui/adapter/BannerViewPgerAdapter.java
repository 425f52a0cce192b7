/*
 * Serves prebuilt views as ViewPager pages: each page is the list's own view, added to the
 * container when the pager wants it and removed when the pager drops it.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages of banner views.
 */
public class BannerViewPgerAdapter extends PagerAdapter {
    private List<View> views;

    public BannerViewPgerAdapter(Context context, List<View> views) {
        this.views = views;
    }

    public void refreshAdapter(List<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-instantiate every page on
        // notifyDataSetChanged, so a list from refreshAdapter fully replaces the old pages.
        return POSITION_NONE;
    }
}
