/*
 * Static Glide wrappers that put a URL's picture into an ImageView, with a placeholder resource.
 */
package com.meltavik.leliao.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads pictures by URL (Glide). */
public class ImageLoader {

    public static void display(Context context, String url, ImageView view, int placeholder) {
        // The same resource is set as placeholder and error image, so it shows during loading and
        // stays when the load fails.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadImage(Context context, String url, ImageView view, int placeholder, boolean animate) {
        display(context, url, view, placeholder);
    }
}
