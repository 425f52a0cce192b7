package com.meltavik.leliao.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Side drawer of the main screen: the first child is the menu, the second the content, which
 * slides right to show the menu.
 */
public class DragLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    private Status status = Status.Close;

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Status getStatus() {
        return status;
    }

    public void open() {
        status = Status.Open;
        getChildAt(1).animate().translationX(getWidth() * 0.7f);
    }

    public void close() {
        status = Status.Close;
        getChildAt(1).animate().translationX(0);
    }
}
