package com.meltavik.library.tencentAV;

import android.util.Log;

/** Log helper of the AV library and the OLD code. */
public class Logger {
    private static final String TAG = "leliao";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
