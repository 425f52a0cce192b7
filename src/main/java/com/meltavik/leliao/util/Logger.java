/*
 * Static wrappers over android.util.Log, all writing under one shared tag except the two-argument
 * log.
 */
package com.meltavik.leliao.util;

import android.util.Log;

/** Log helper of the NEW screens; one tag for the app. */
public class Logger {
    private static final String TAG = "leliao";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * The aliases info and log(String) log at the same levels as i and d.
     */
    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Uses the caller's tag instead of the shared one.
     */
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
