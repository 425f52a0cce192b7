/*
 * Implements WheelViewAdapter over a fixed array, giving one centred TextView per element.
 */
package com.meltavik.leliao.ui.customview.wheelView.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Shows each element of an array as a line of text. */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // No empty-item view is supplied.
        return null;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A new TextView is built on every call and convertView is ignored. The 12-pixel vertical
        // padding spaces the lines.
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 12, 0, 12);
        // String.valueOf turns a null element into the text "null" rather than throwing.
        tv.setText(String.valueOf(items[index]));
        return tv;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    /**
     * Observers are not stored, so nothing is ever notified of changes to the array.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
