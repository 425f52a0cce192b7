package com.meltavik.leliao.ui.customview.pullToRefreshGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds one scrolling view (the pullable view). Pulling it down at its top asks for a refresh,
 * pulling it up at its end asks for the next page.
 */
public class PullToRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final int threshold;
    private OnPullListener onPullListener;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;
    private float downY;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public View getPullableView() {
        return getChildAt(0);
    }

    public void setOnPullListener(OnPullListener onPullListener) {
        this.onPullListener = onPullListener;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    /**
     * Ends a refresh or load (0 done, 1 failed). Nothing is drawn while pulling, so there is no
     * head or foot to put back.
     */
    public void refreshFinish(int result) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return direction(ev.getY() - downY) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && onPullListener != null && Math.abs(dy) > threshold) {
            int direction = direction(dy);
            if (direction > 0) {
                onPullListener.onRefresh(this);
            } else if (direction < 0) {
                onPullListener.onLoadMore(this);
            }
        }
        return true;
    }

    /** 1: pulled down at the top, -1: pulled up at the end, 0: neither. */
    private int direction(float dy) {
        View pullable = getPullableView();
        if (dy > touchSlop && pullDownEnable && !pullable.canScrollVertically(-1)) return 1;
        if (dy < -touchSlop && pullUpEnable && !pullable.canScrollVertically(1)) return -1;
        return 0;
    }

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
