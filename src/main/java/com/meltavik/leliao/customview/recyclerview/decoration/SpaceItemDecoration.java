package com.meltavik.leliao.customview.recyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Gaps of space pixels between the cells of a grid of spanCount columns, after headerCount header rows; edge pixels at the sides. */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space, edge, spanCount, headerCount;

    public SpaceItemDecoration(int space, int edge, int spanCount, int headerCount) {
        this.space = space;
        this.edge = edge;
        this.spanCount = spanCount;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount;
        if (position < 0) return;
        int column = position % spanCount;
        outRect.left = column == 0 ? edge : space / 2;
        outRect.right = column == spanCount - 1 ? edge : space - space / 2;
        outRect.top = position < spanCount ? 0 : space;
    }
}
