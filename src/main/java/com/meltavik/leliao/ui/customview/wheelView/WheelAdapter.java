package com.meltavik.leliao.ui.customview.wheelView;

/**
 * 包裹 控件的adapter接口
 * Wheel adapter interface
 */
public interface WheelAdapter {
    /**
     * Returns count of items
     *
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Returns wheel item by index
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);

    /**
     * Returns maximum length of text item
     *
     * @return the maximum length of text item
     */
    public int getMaximumLength();
}
