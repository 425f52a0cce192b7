package com.meltavik.leliao.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Times as the server writes them ("yyyy-MM-dd HH:mm:ss"). */
public class DateUtil {

    /** The time in epoch milliseconds; 0 when it cannot be read. */
    public static long toMillis(String time) {
        if (time == null) return 0;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
