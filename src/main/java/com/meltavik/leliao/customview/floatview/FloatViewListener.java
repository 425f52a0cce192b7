package com.meltavik.leliao.customview.floatview;

/** Gestures on a floating view. */
public interface FloatViewListener {
    void onFloatViewClick();
}
