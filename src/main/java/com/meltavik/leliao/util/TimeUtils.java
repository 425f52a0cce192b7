package com.meltavik.leliao.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Times as the server writes them ("yyyy-MM-dd HH:mm:ss"). */
public class TimeUtils {
    private static final long RECENT_MILLIS = 3L * 24 * 60 * 60 * 1000;

    /** Published within the last three days. */
    public static boolean isRecent(String time) {
        try {
            return System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime() < RECENT_MILLIS;
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}
