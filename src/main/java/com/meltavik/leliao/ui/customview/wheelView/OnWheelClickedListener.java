package com.meltavik.leliao.ui.customview.wheelView;

/**
 *  当 wheel 条目被点击时，执行此回调类
 * Wheel item click listener interface.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     *
     * @param wheel     选择的 wheel 对象
     * @param itemIndex 被选择条目的 索引号
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
