package com.meltavik.leliao.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wrapping layout of the OLD screens; the one in customview.flowlayout does the work.
 */
public class FlowLayout extends com.meltavik.leliao.customview.flowlayout.FlowLayout {
    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
