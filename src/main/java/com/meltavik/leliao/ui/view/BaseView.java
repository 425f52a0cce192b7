package com.meltavik.leliao.ui.view;

/** Marks a screen that a presenter talks to. */
public interface BaseView {
}
