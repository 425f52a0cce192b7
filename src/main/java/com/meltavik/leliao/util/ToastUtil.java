package com.meltavik.leliao.util;

import android.widget.Toast;

import com.meltavik.leliao.LeLiaoApp;

/** Toasts through the application context (NEW screens). */
public class ToastUtil {

    public static void show(String message) {
        Toast.makeText(LeLiaoApp.getsInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
