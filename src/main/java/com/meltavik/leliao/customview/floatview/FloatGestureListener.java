/*
 * Turns a confirmed single tap into onFloatViewClick on the target, if one is set.
 */
package com.meltavik.leliao.customview.floatview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Passes a tap on a floating view to its listener. */
public class FloatGestureListener extends GestureDetector.SimpleOnGestureListener {
    private FloatViewListener target;

    public void setTarget(FloatViewListener target) {
        this.target = target;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (target != null) {
            target.onFloatViewClick();
        }
        // The tap is consumed even when no target is set.
        return true;
    }
}
