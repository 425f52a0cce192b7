/*
 * Arranges children left to right in rows, starting a new row when the next child, with its
 * horizontal margins, would pass the width inside the padding. onMeasure runs the wrap once to
 * size the container to its widest row and total row height, unless a dimension is EXACTLY.
 * onLayout repeats the wrap on the measured sizes, keeps each row with its height and width in
 * protected lists, and places the row from a start point chosen by gravity. GONE children take no
 * space in either pass.
 */
package com.meltavik.leliao.customview.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meltavik.leliao.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Rebuilt on every onLayout; index i in rows, rowHeights and rowWidths describes the same row,
     * and widths and heights include child margins.
     */
    protected List<List<View>> rows = new ArrayList<List<View>>();
    protected List<Integer> rowHeights = new ArrayList<Integer>();
    protected List<Integer> rowWidths = new ArrayList<Integer>();
    private List<View> currentRow = new ArrayList<View>();
    /**
     * -1 aligns rows left, 0 centres them and 1 right-aligns them; -1 is used when the attribute
     * is absent.
     */
    private int gravity;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TagFlowLayout);
        // 对齐方式属性位于 TagFlowLayout 样式的第 2 项
        gravity = a.getInt(2, -1);
        a.recycle();
    }

    /**
     * Children added without params or inflated from XML get MarginLayoutParams, which the casts
     * in onMeasure and onLayout rely on.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet p) {
        return new MarginLayoutParams(getContext(), p);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // onLayout can run many times, so the rows from the previous pass are dropped first.
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        currentRow.clear();

        // getWidth includes padding, so both paddings are taken off when testing whether a child
        // fits.
        final int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        // 遍历所有的孩子
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // Skipped GONE children appear in no row.
            if(child.getVisibility() == View.GONE ){
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = (child.getMeasuredWidth());
            int childHeight = (child.getMeasuredHeight());

            // 如果需要换行
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width
                    - getPaddingLeft() - getPaddingRight()) {
                // 记录LineHeight
                rowHeights.add(lineHeight);
                // 记录当前行的Views
                rows.add(currentRow);
                // A child wider than the whole row, arriving when the row is empty, first commits
                // an empty row of height 0 and then sits alone.
                rowWidths.add(lineWidth);
                // 重置行的宽高
                lineWidth = 0;
                // The new row starts at this child's height; its width is added just below, so
                // lineWidth ends as this child's width.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                // 重置View集合
                currentRow = new ArrayList<View>();
            }
            // Runs for every visible child, whether or not it wrapped, so it joins the row that is
            // open.
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            currentRow.add(child);
        }
        // 处理最后一行
        rowHeights.add(lineHeight);
        // The open row is always committed, so rows has at least one entry, empty when there are
        // no visible children.
        rowWidths.add(lineWidth);
        rows.add(currentRow);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = rows.size();
        for (int i = 0; i < lineNum; i++) {
            // 每一行
            currentRow = rows.get(i);
            lineHeight = rowHeights.get(i);
            lineWidth = rowWidths.get(i);

            // 根据对齐方式计算行起点
            switch (gravity) {
                case -1:
                    left = getPaddingLeft();
                    break;
                case 0:
                    // width includes padding and lineWidth includes child margins. For width 500,
                    // lineWidth 300, padding 10 on each side, left is 100 when centred and 190 when
                    // right-aligned.
                    left = (width - getPaddingLeft() - getPaddingRight() - lineWidth) / 2
                            + getPaddingLeft();
                    break;
                case 1:
                    left = (width - lineWidth)
                            - getPaddingRight();
                    break;
            }

            int jMax = currentRow.size();

            for (int j = 0; j < jMax; j++) {
                View child = currentRow.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                // Each child sits inside its margins. Example: with left 10, top 0, leftMargin 4,
                // topMargin 6 and a 100 by 40 child, it occupies (14, 6) to (114, 46), and left
                // then moves past both margins.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
            }
            // Rows stack directly; each row is as tall as its tallest child plus vertical margins.
            top += lineHeight;
        }

    }

    /**
     * Applies the same greedy wrap to measured sizes to find the widest row and the summed row
     * heights. Example: available width 300 and three 120 px wide, 40 px tall children give rows
     * of 240 and 120, so content is 240 by 80 before padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // When the last child is GONE, the open row still has to be counted, because the
                // usual end-of-loop check below is never reached.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }

            // measureChild passes the parent's specs minus its padding and ignores margins, which
            // are added separately below.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            // The finished row is folded into width and height, and the child opens the next row.
            if (lineWidth + childWidth > sizeWidth - getPaddingLeft()
                    - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;

                height += lineHeight;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // The last visible child closes the open row.
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        // An EXACTLY dimension keeps the given size; otherwise content size plus padding is used.
        setMeasuredDimension((modeWidth == MeasureSpec.EXACTLY) ? sizeWidth
                        : width + getPaddingLeft() + getPaddingRight(),
                (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : height
                        + getPaddingTop() + getPaddingBottom());
    }

}
