package com.meltavik.leliao.ui.view;

/** A screen that can show a short message to the user. */
public interface MessageView {
    void showMessage(String message);
}
