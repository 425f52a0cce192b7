package com.meltavik.leliao.ui.customview.wheelView;

/**
 * wheel  改变 监听类
 * 当Wheel 从oldValue（起始值） 改变到 newValue（结束值） 的时候，被调用
 * Wheel view change listener interface
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);

}
