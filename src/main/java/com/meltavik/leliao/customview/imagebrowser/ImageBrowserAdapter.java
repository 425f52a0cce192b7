/*
 * Makes one zoomable view per URL, loads the picture with Glide and removes the view again when
 * its page is destroyed.
 */
package com.meltavik.leliao.customview.imagebrowser;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/** Pages of zoomable pictures by URL. */
public class ImageBrowserAdapter extends PagerAdapter {
    private final List<String> urls;
    private final Context context;
    private boolean clickable = true;

    public ImageBrowserAdapter(List<String> urls, Context context) {
        this.urls = urls;
        this.context = context;
    }

    /** Whether the pictures take taps; when not, a tap goes to the page behind them. */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's object is its view itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView view = new PhotoView(context);
        // The flag is read when a page is created, so setClickable only affects pages created
        // after the call.
        view.setClickable(clickable);
        Glide.with(context).load(urls.get(position)).into(view);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
