package com.meltavik.leliao.ui.customview.wheelView.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View Wheel Adapter 的父类
 * View adapter representation.
 */
public interface WheelViewAdapter {

    /**
     * Returns the view used where there is no item; convertView may be reused.
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 获得一个在指定索引的视图
     *
     * @param index       条目号
     * @param convertView 可重复使用的视图对象
     * @param parent      父视图
     * @return 在指定索引的 贴上的view
     */
    View getItem(int index, View convertView, ViewGroup parent);


    /**
     * 获得wheel的条目数量
     *
     * @return item 条目数
     */
    int getItemsCount();

    /**
     * 注册观察者 监听view改变
     *
     * @param observer 新的观察者
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Removes an observer added through registerDataSetObserver.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
