package com.meltavik.leliao.util;

import android.content.Context;

import com.meltavik.leliao.utils.SPUtil;

import javax.inject.Inject;

/** Which FM programmes a user has opened, kept in the app's preferences. */
public class RadioReadHelper {
    private final Context context;

    @Inject
    public RadioReadHelper(Context context) {
        this.context = context;
    }

    public boolean isRead(String userId, long radioId) {
        return SPUtil.get(context, "radio_read_" + userId + "_" + radioId, false);
    }
}
