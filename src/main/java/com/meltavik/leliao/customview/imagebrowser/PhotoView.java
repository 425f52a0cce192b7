package com.meltavik.leliao.customview.imagebrowser;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A picture of the album grid that tells where it sits on screen and where its picture is drawn. */
public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view's rectangle in the window, the drawn picture's, the view's own bounds and the visible part of the picture. */
    public ImageInfo getInfo() {
        int[] at = new int[2];
        getLocationInWindow(at);
        RectF origin = new RectF(0, 0, getWidth(), getHeight());
        RectF global = new RectF(origin);
        global.offset(at[0], at[1]);
        RectF picture = new RectF();
        if (getDrawable() != null) {
            picture.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            getImageMatrix().mapRect(picture);
            picture.offset(at[0] + getPaddingLeft(), at[1] + getPaddingTop());
        }
        RectF clip = new RectF(picture);
        if (!clip.intersect(global)) {
            clip.setEmpty();
        }
        return new ImageInfo(global, picture, origin, clip, 0, 0, getScaleType());
    }
}
