package com.meltavik.leliao.ui.customview.shapImageView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An avatar image view; the callers use it as a plain ImageView. */
public class PorterShapeImageView extends ImageView {

    public PorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
