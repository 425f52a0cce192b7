/*
 * Insets each cell by one dp on all four sides.
 */
package com.meltavik.leliao.customview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltavik.leliao.util.DensityUtil;

/** A thin gap around each cell of a grid. */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public GridDividerDecoration(Context context) {
        gap = DensityUtil.dip2px(context, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring cells each add gap, so the space between two cells is twice gap, while at
        // the outer edges it is one gap.
        outRect.set(gap, gap, gap, gap);
    }
}
