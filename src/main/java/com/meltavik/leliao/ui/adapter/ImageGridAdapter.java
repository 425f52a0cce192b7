/*
 * Loads each URL with Glide into the row's root view.
 */
package com.meltavik.leliao.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltavik.leliao.R;

import java.util.ArrayList;

/** The album's pictures by URL; each cell is an imagebrowser.PhotoView. */
public class ImageGridAdapter extends AdapterCallbacks<String> {

    public ImageGridAdapter(Context context, ArrayList<String> urls) {
        super(context, R.layout.item_image_grid, urls);
    }

    @Override
    protected void bind(Holder holder, String url, int position) {
        // The cast needs item_image_grid's root to be an ImageView or a subclass of it; otherwise
        // binding throws ClassCastException.
        Glide.with(context).load(url).into((ImageView) holder.itemView);
    }
}
