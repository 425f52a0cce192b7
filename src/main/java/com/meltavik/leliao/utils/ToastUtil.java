/*
 * Shows short or long toasts through the application context, so a toast never holds on to the
 * Activity that asked for it.
 */
package com.meltavik.leliao.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public enum Duration { LONG }

    /**
     * Duration has only LONG.
     */
    public static void showToast(Context context, String msg, Duration duration) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, int strId) {
        showToast(context, context.getString(strId));
    }
}
