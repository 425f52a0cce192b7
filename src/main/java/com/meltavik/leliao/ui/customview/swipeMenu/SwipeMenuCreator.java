/*
 * Single-callback interface: create receives a SwipeMenu for the implementer to build.
 */
package com.meltavik.leliao.ui.customview.swipeMenu;

/**
 * 生成菜单
 *
 */
public interface SwipeMenuCreator {

    public void create(SwipeMenu menu);

}
