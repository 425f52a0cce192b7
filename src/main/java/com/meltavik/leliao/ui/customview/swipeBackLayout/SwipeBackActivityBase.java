package com.meltavik.leliao.ui.customview.swipeBackLayout;

/**
 * 可滑动关闭Activity的Base接口
 */
public interface SwipeBackActivityBase {

    /**
     * @return the SwipeBackLayout associated with this activity.
     */
    public SwipeBackLayout getSwipeBackLayout();

    /**
     * Turns the swipe-to-finish gesture on or off for this activity.
     */
    public void setSwipeBackEnable(boolean enable);

    /**
     * Scroll out contentView and finish the activity
     */
    public void scrollToFinishActivity();

}
