/*
 * Draws one dot per ViewPager page plus a larger highlighted dot that follows scrolling.
 * setViewPager must be called after the pager has an adapter: it reads the page count and
 * registers PageScrollListener, which moves selectedX and redraws. onSizeChanged centres the row
 * inside the padding, and onDraw paints the dots from firstCenterX, centerY and spacing. The
 * listener is removed when the view leaves the window and added back when it returns.
 */
package com.meltavik.leliao.customview.loopviewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.meltavik.leliao.R;

public class CircleIndicator extends View {
    private Paint normalPaint, selectedPaint;
    private float firstCenterX, centerY;

    private ViewPager viewPager;
    private PageScrollListener pageListener;
    private int pageCount;
    /**
     * Offset of the highlighted dot from the first dot's centre, in pixels; page p rests at p *
     * spacing.
     */
    private float selectedX;
    private boolean detached;

    private float normalRadius = 3; // 小圆点的默认半径(dp)
    private float selectedRadius = 4; // 被选中小圆点的半径(dp)
    private int normalColor = 0xdd333333; // 小圆点的默认颜色
    private int selectedColor = 0xaaff0000; // 被选中小圆点的颜色
    private float spacing = 10; // 相邻指示点之间的距离(dp)
    private boolean stroked = true; // 小圆点是否为空心
    private float strokeWidth = 1.0f; // 空心原点的边界宽度
    private boolean snapToPage = false; // 滑动时圆点是否需要吸附到上个位置

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Defaults are converted from dp to pixels first so they share a unit with the attribute
        // dimensions read below, which override them.
        normalRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, normalRadius, getResources()
                .getDisplayMetrics());
        selectedRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, selectedRadius, getResources()
                .getDisplayMetrics());
        spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, getResources().getDisplayMetrics());
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, getResources()
                .getDisplayMetrics());

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        normalRadius = typedArray.getDimension(0, normalRadius);
        selectedRadius = typedArray.getDimension(2, selectedRadius);
        normalColor = typedArray.getColor(1, normalColor);
        selectedColor = typedArray.getColor(3, selectedColor);
        spacing = typedArray.getDimension(4, spacing);
        stroked = typedArray.getBoolean(5, stroked);
        strokeWidth = typedArray.getDimension(6, strokeWidth);
        snapToPage = typedArray.getBoolean(7, snapToPage);
        typedArray.recycle();

        initPaints();
    }

    private void initPaints() {
        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setColor(normalColor);
        normalPaint.setStrokeWidth(strokeWidth);
        if (stroked) {
            normalPaint.setStyle(Paint.Style.STROKE);
        } else {
            normalPaint.setStyle(Paint.Style.FILL);
        }

        // Only the normal paint uses stroked and strokeWidth; the selected dot keeps Paint's
        // default fill style.
        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColor);
    }

    public CircleIndicator setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (this.viewPager != null && this.viewPager.getAdapter() != null) {
            pageCount = this.viewPager.getAdapter().getCount(); // viewpager的page个数
        } else {
            throw new IllegalStateException("ViewPager不能为空或者ViewPager没有设置Adapter！");
        }
        pageListener = new PageScrollListener();
        this.viewPager.addOnPageChangeListener(pageListener);
        // The page count has changed, so the layout is recomputed with the current size instead of
        // waiting for the next real size change.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();

        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // detached prevents adding the listener twice: the first attach after construction does
        // nothing, since setViewPager has already registered it.
        if (detached) { // 从界面消失后又显示出来，需要重新绑定手势监听器
            if (viewPager != null && pageListener != null) {
                viewPager.addOnPageChangeListener(pageListener);
                detached = false;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (viewPager != null && pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        detached = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount > 0) {
            for (int i = 0; i < pageCount; i++) {
                canvas.drawCircle(firstCenterX + i * spacing, centerY, normalRadius, normalPaint);
            }
            canvas.drawCircle(firstCenterX + selectedX, centerY, selectedRadius, selectedPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        // 视图宽度测量
        float radius = Math.max(normalRadius, selectedRadius); // 小圆点中的最大半径
        float realWidth = w - getPaddingLeft() - getPaddingRight();
        float realHeight = h - getPaddingTop() - getPaddingBottom();
        // Row width runs from the outer edge of the first dot to the outer edge of the last. For
        // example, 3 pages with radius 12 and spacing 30 give 24 + 60 = 84; with realWidth 300 and
        // no padding, firstCenterX = 12 + (300 - 84) / 2 = 120, so the dots sit at 120, 150 and
        // 180.
        float width = 2 * radius + (pageCount - 1) * spacing;
        if (pageCount == 1) {
            width = 2 * radius;
        }
        if (pageCount <= 0) {
            width = 0;
        }
        // 视图水平方向居中对齐
        firstCenterX = radius + (realWidth - width) / 2 + getPaddingLeft();
        // 视图垂直方向居中对齐
        centerY = realHeight / 2 + getPaddingTop();
    }

    private class PageScrollListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageCount > 0) {
                if (snapToPage) {
                    // In snap mode the dot only moves once a scroll settles exactly on a page.
                    if (positionOffset == 0) {
                        selectedX = position * spacing;
                    }
                } else {
                    // 通过公式 计算小圆点的位置
                    if (position == pageCount - 1 && positionOffset > 0) {
                        selectedX = (pageCount - 1) * spacing * (1 - positionOffset);
                    } else {
                        // Between pages the dot moves linearly; for example, position 1 with
                        // offset 0.5 gives 1.5 * spacing.
                        selectedX = (position + positionOffset) * spacing;
                    }
                }
                invalidate();
            }
        }
    }
}
