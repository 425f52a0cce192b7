/*
 * The screen's pixel size, read once from the system display metrics when the class loads and
 * never refreshed here.
 */
package com.meltavik.ntclib.common.util.system;

import android.content.res.Resources;

/** The screen's size in pixels. */
public class ScreenDimensions {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
}
