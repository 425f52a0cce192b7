/*
 * Wraps an activity's window content and lets an edge drag slide it sideways. attachToActivity
 * moves the decor's first child into this layout. Interception starts a drag only when the
 * touch-down lands within the edge strip. onTouchEvent then translates the content and, on
 * release, either finishes the activity or snaps the content back.
 */
package com.meltavik.leliao.ui.customview.swipeBackLayout;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the window's content; a drag that starts at a tracked edge slides the content away and,
 * past a third of the width, finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {
    /**
     * These are bit flags checked with a bitwise AND in setEdgeTrackingEnabled's value, so they
     * can be combined.
     */
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;

    private Activity mActivity;
    private int mEdgeFlags = EDGE_LEFT;
    private boolean mEnable = true;
    private boolean mDragging;
    private float mDownX;
    private final int mEdgeSize;

    public SwipeBackLayout(Context context) {
        super(context);
        // The edge strip is 20dp wide. At a density of 3 that is 60 pixels.
        mEdgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** Moves the window's content into this layout. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        // Order matters here. The content must leave the decor before addView, since a view can
        // have only one parent. This layout then takes the content's place in the decor.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    public void scrollToFinishActivity() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    private boolean atEdge(float x) {
        // A touch x counts as at an edge if it lies within the strip at a side whose flag is set.
        // On a 1080-pixel-wide view with a 60-pixel strip, the left edge is x <= 60 and the right
        // edge is x >= 1020.
        return ((mEdgeFlags & EDGE_LEFT) != 0 && x <= mEdgeSize)
                || ((mEdgeFlags & EDGE_RIGHT) != 0 && x >= getWidth() - mEdgeSize);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            // A drag is armed only on touch-down, and only when gestures are enabled and the touch
            // lands at a tracked edge.
            mDragging = mEnable && atEdge(ev.getX());
        } else if (mDragging && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            // The gesture is taken from the children once the horizontal move passes the touch
            // slop. Later events then go to onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no drag is armed, or there is no content, normal FrameLayout handling applies.
        if (!mDragging || getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - mDownX;
        // dx is made positive for a drag away from the tracked edge. When the left flag is not
        // set, a leftward move counts as positive.
        if ((mEdgeFlags & EDGE_LEFT) == 0) {
            dx = -dx;
        }
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Dragging back past the start is clamped to zero. The sign then turns the
                // distance into a rightward or leftward shift.
                content.setTranslationX(Math.max(0, dx) * ((mEdgeFlags & EDGE_LEFT) != 0 ? 1 : -1));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Releasing past a third of the width finishes the activity. On a 1080-pixel view
                // that means more than 360 pixels; any shorter drag puts the content back at 0.
                if (dx > getWidth() / 3f) {
                    scrollToFinishActivity();
                } else {
                    content.setTranslationX(0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
