/*
 * Holds one lazily created QavsdkControl for the process; getQavsdkControl returns null until init
 * has run.
 */
package com.meltavik.library.tencentAV;

import android.content.Context;

import com.meltavik.library.tencentAV.control.QavsdkControl;

public class AVLibConfig {
    public static final int accountType = 0;//User Type of Mobile App
    public static final int sdkAppid = 0;//Server Application ID
    public static final int MSG_CREATE_ROOM_TIMEOUT = 1;
    private static QavsdkControl sInstance = null;// Mobile AV Instance

    /**
     * Only the first call's Context is used; later calls return that same instance.
     */
    public static QavsdkControl init(Context context) {
        if (sInstance == null) {
            sInstance = new QavsdkControl(context);
        }
        return sInstance;
    }

    public static QavsdkControl getQavsdkControl() {
        if (sInstance != null) {
            return sInstance;
        } else {
            return null;
        }
    }
}
