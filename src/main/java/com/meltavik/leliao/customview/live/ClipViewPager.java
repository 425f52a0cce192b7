/*
 * Turns a tap on a neighbouring page into a page switch: dispatchTouchEvent remembers where a
 * touch went down and, on a short tap, findChildAt finds the child under the finger in screen
 * coordinates. Children carry their page position as an Integer tag. Tapping a page other than the
 * current one moves the pager there and cancels the gesture.
 */
package com.meltavik.leliao.customview.live;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ClipViewPager extends ViewPager {
    private float downX, downY;

    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float upX = ev.getX();
            float upY = ev.getY();
            // Travel of more than 10 pixels on either axis counts as a swipe, not a tap, and the
            // event passes through unchanged.
            if (Math.abs(upX - downX) > 10 || Math.abs(upY - downY) > 10) {
                return super.dispatchTouchEvent(ev);
            }
            View child = findChildAt(ev);
            if (child != null) {
                // findChildAt only returns a child whose tag it has already seen as non-null.
                int position = (Integer) child.getTag();
                // 如果点击的不是当前page，则点击没有效果，只切换到该page
                if (getCurrentItem() != position) {
                    this.setCurrentItem(position);
                    // An ACTION_CANCEL copy ends ViewPager's tracking of this gesture so the up
                    // event is not handled as a click; obtain took the copy from a pool, hence the
                    // recycle.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
            }
        }
        // Otherwise the event still goes to ViewPager for normal handling.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 查找触摸点所在的child view
     */
    private View findChildAt(MotionEvent ev) {
        int childCount = getChildCount();
        int curPosition = this.getCurrentItem();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // A child without a tag ends the whole search with no match, even if later children
            // are tagged.
            if (child.getTag() == null) {
                return null;
            }
            int position = (Integer) child.getTag();
            int[] location = new int[2];
            child.getLocationOnScreen(location);
            int childLeft = location[0];
            int childTop = location[1];
            int childRight = childLeft + child.getWidth();
            int childBottom = childTop + child.getHeight();
            // Pages left of the current one have their hit box shifted left, for example by 50
            // pixels for a 1000-pixel-wide child.
            if (position < curPosition) {
                childLeft -= (child.getWidth() * 0.100000024F * 0.5 + child.getWidth() * Math.abs(0.0F) * 0.5);
                childRight -= (child.getWidth() * 0.100000024F * 0.5 + child.getWidth() * Math.abs(0.0F) * 0.5);
            } else if (position == curPosition) {
                childLeft += (child.getWidth() * Math.abs(0.0F));
            } else if (position > curPosition) {
                childLeft -= (child.getWidth() * Math.abs(0.0F) * 0.5);
                childRight -= (child.getWidth() * Math.abs(0.0F) * 0.5);
            }
            // Raw coordinates match the bounds from getLocationOnScreen; the comparisons are
            // strict, so a touch exactly on an edge misses.
            float touchX = ev.getRawX();
            float touchY = ev.getRawY();
            if (touchX > childLeft && touchX < childRight && touchY > childTop
                    && touchY < childBottom) {
                return child;
            }
        }
        return null;
    }
}
