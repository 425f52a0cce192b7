/*
 * A ViewPager that takes every touch from its children. A tap that lifts at exactly the point it
 * went down is reported as a single touch on the current page. Every other event goes to
 * ViewPager's own paging. During a gesture it asks its parent not to intercept, and it turns off
 * pull-down and pull-up on a PullToRefreshLayout found five ancestors up, turning both back on
 * when the gesture ends.
 */
package com.meltavik.leliao.ui.customview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meltavik.leliao.ui.customview.pullToRefreshGridView.PullToRefreshLayout;

public class MyViewPager extends ViewPager {

    /**
     * downP is set on ACTION_DOWN and curP on every event; the two are compared on ACTION_UP.
     */
    PointF downP = new PointF();
    PointF curP = new PointF();
    OnSingleTouchListener onSingleTouchListener;

    private Context context;

    public MyViewPager(Context context) {
        super(context);
        this.context = context;
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    // 该方法判断是否拦截操作，返回true表示拦截当前事件，否则(false)传递给子元素处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {//始终拦截，交给自身的onTouchEvent处理
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean isSlide = true;

        curP.x = event.getX();
        curP.y = event.getY();

        // This cast requires the fifth ancestor up to be a PullToRefreshLayout, and it runs on
        // every event, not only on a move.
        PullToRefreshLayout ptrl = (PullToRefreshLayout) getParent().getParent().getParent().getParent().getParent();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downP.x = event.getX();
            downP.y = event.getY();
            // 不让父控件拦截事件
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        // While dragging, pull-down and pull-up are switched off so a horizontal swipe is not read
        // as a refresh pull. Both are turned back on at ACTION_UP or ACTION_CANCEL.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            ptrl.setPullDownEnable(false);
            ptrl.setPullUpEnable(false);
        }

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            ptrl.setPullDownEnable(true);
            ptrl.setPullUpEnable(true);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Exact equality is required. A down at (100, 200) and an up at (100, 200) counts as a
            // tap; an up at (100.5, 200) does not. A tap returns true without calling super, so
            // ViewPager never sees that ACTION_UP.
            if (downP.x == curP.x && downP.y == curP.y) {
                onSingleTouch(getCurrentItem());
                return isSlide;
            }
        }

        isSlide = super.onTouchEvent(event);

        return isSlide;
    }

    /**
     * Forwards the tap only when a listener has been set.
     */
    public void onSingleTouch(int position) {
        if (onSingleTouchListener != null) {
            onSingleTouchListener.onSingleTouch(position);
        }
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    public interface OnSingleTouchListener {
        void onSingleTouch(int position);
    }

}
