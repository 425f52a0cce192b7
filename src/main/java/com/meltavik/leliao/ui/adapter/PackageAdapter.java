/*
 * Builds one ViewPager page per PackageEntity: instantiateItem inflates a fresh item_package_card,
 * fills the name and daily minutes, adds it to the container and returns the card itself as the
 * page key, which isViewFromObject compares against. destroyItem removes that same card.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavik.leliao.R;
import com.meltavik.leliaolib.entity.PackageEntity;

import java.util.List;

/** One card per package on sale: its name and its daily minutes. */
public class PackageAdapter extends PagerAdapter {
    private final List<PackageEntity> packages;
    private final Context context;

    public PackageAdapter(List<PackageEntity> packages, Context context) {
        this.packages = packages;
        this.context = context;
    }

    @Override
    public int getCount() {
        return packages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false, which keeps the card unattached until the addView below.
        View card = LayoutInflater.from(context).inflate(R.layout.item_package_card, container, false);
        PackageEntity p = packages.get(position);
        ((TextView) card.findViewById(R.id.tvPackageName)).setText(p.name);
        ((TextView) card.findViewById(R.id.tvDailyTime)).setText(context.getString(R.string.package_daily_minutes, p.daily_time));
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The list is fixed at construction and getItemPosition is not overridden, so existing
        // pages are not rebuilt on notifyDataSetChanged.
        container.removeView((View) object);
    }
}
