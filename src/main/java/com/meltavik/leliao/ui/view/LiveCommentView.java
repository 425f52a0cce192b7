package com.meltavik.leliao.ui.view;

/** Rating a live class at its end. */
public interface LiveCommentView extends MessageView {
    void onCommentSuccess();
}
