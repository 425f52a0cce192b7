package com.meltavik.leliao.ui.customview.swipeBackLayout;

import android.app.Activity;
import android.os.Build;

/** Window helpers for the swipe-back gesture. */
public class ViewDragHelper {
    private ViewDragHelper() {
    }

    /** Lets the screen below show while this one slides away. */
    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }
}
