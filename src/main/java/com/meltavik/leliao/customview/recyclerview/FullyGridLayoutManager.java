/*
 * Computes a RecyclerView's measured size by measuring each adapter item in turn and adding up one
 * grid line per span group. onMeasure loops over every position and calls measureItem for each.
 * measureItem fetches a view from the Recycler, measures it with decorations and margins, writes
 * width and height into the shared itemSize array, and recycles the view. Along the scrolling axis
 * only items at positions divisible by the span count are summed, while the cross axis takes the
 * size of item 0. An EXACTLY spec then replaces the computed value for that axis.
 */
package com.meltavik.leliao.customview.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Recycler;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

// Grid layout manager that measures every item so the RecyclerView can size itself to its content.
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch buffer reused for every item, with width at index 0 and height at index 1.
     * measureItem leaves it untouched when the position is out of range or measuring throws, so
     * the previous item's size is then counted again.
     */
    private int[] itemSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean
            reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Writes the decorated size plus margins of the item at position into measuredItemSize, and a
     * GONE view counts as 0 by 0. The view is measured once by measureChildWithMargins and then
     * again against the given specs minus padding and decoration; only that second result is
     * stored.
     */
    private void measureItem(Recycler recycler, int position, int widthSpec, int heightSpec, int[]
            measuredItemSize) {
        int widthUsed;
        int heightUsed;
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);
                if (view.getVisibility() == View.GONE) {
                    measuredItemSize[0] = 0;
                    measuredItemSize[1] = 0;
                } else {
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view
                            .getLayoutParams();
                    measureChildWithMargins(view, 0, 0);
                    widthUsed = getLeftDecorationWidth(view) + getRightDecorationWidth(view);
                    heightUsed = getTopDecorationHeight(view) + getBottomDecorationHeight(view);
                    view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight()
                            + widthUsed, lp.width), ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom() + heightUsed, lp.height));
                    measuredItemSize[0] = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp
                            .rightMargin;
                    measuredItemSize[1] = getDecoratedMeasuredHeight(view) + lp.bottomMargin + lp
                            .topMargin;
                    recycler.recycleView(view);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(Recycler recycler, RecyclerView.State state, int widthSpec, int
            heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);

        int finalWidth = 0, finalHeight = 0;
        int childWidthSpec;
        int childHeightSpec;
        int i = 0;
        int itemCount = getItemCount();
        int spanCount = getSpanCount();
        for (; i < itemCount; i++) {
            childWidthSpec = MeasureSpec.makeMeasureSpec(i,
                    MeasureSpec.UNSPECIFIED);
            childHeightSpec = MeasureSpec.makeMeasureSpec(i,
                    MeasureSpec.UNSPECIFIED);
            measureItem(recycler, i, childWidthSpec, childHeightSpec, itemSize);
            // only the first item of each row/column adds to the scrolling dimension
            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                finalWidth = (i % spanCount == 0) ? (finalWidth + itemSize[0]) : finalWidth;
                finalHeight = (i == 0) ? itemSize[1] : finalHeight;
            } else {
                // Example: vertical, span count 2, five items each 100 high. Rows start at
                // positions 0, 2 and 4, so finalHeight is 300 and finalWidth is item 0's width.
                finalHeight = (i % spanCount == 0) ? (finalHeight + itemSize[1]) : finalHeight;
                finalWidth = (i == 0) ? itemSize[0] : finalWidth;
            }
        }

        // With AT_MOST or UNSPECIFIED the summed content size is kept as computed, without being
        // capped by the spec size.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                finalWidth = widthSize;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:

        }

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                finalHeight = heightSize;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:

        }
        setMeasuredDimension(finalWidth, finalHeight);
    }
}
