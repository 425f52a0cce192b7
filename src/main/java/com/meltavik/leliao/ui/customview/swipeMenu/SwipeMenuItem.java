/*
 * Holds the look of one swipe-menu button. The fields are package-private because
 * SwipeMenuListView's rows read them directly when they build each button.
 */
package com.meltavik.leliao.ui.customview.swipeMenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu.
 */
public class SwipeMenuItem {
    Drawable background;
    /**
     * This is used as the button's layout width in pixels.
     */
    int width;
    int titleColor;
    /**
     * This is passed to TextView.setTextSize, so it is read in scaled pixels.
     */
    int titleSize;
    String title;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
