/*
 * A plain GridView subclass with the XML inflation constructor. It adds no behaviour of its own.
 */
package com.meltavik.leliao.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of the search results.
 */
public class LineGridView extends GridView {
    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
