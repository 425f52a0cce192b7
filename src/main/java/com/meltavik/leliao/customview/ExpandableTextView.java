package com.meltavik.leliao.customview;

import android.content.Context;
import android.util.AttributeSet;

/** The folding text of the NEW screens; its state listener is only set, never told. */
public class ExpandableTextView extends com.meltavik.leliao.ui.customview.ExpandableTextView {

    public interface ExpandStateChangeListener {
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExpandStateChangeListener(ExpandStateChangeListener listener) {
    }
}
