/*
 * Reserves space under each row and paints the drawable into that space. Both steps use the same
 * height.
 */
package com.meltavik.leliao.customview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A line of the given height under each row of a vertical list, drawn with the drawable. */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final Drawable divider;

    public DividerDecoration(int height, Drawable divider) {
        this.height = height;
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without this bottom offset the divider drawn in onDraw would cover the next row.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The divider runs from the child's bottom edge down by height pixels, across the
            // child's full width.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height);
            divider.draw(c);
        }
    }
}
