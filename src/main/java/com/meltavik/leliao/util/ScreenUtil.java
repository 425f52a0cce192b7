/*
 * Reads status bar height and screen size from the app's resources, in pixels.
 */
package com.meltavik.leliao.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen and status bar sizes in pixels. */
public class ScreenUtil {

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen by name; when it is absent the id is 0, and 0 is returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width first, then height, as DisplayMetrics reports them for the current orientation.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
