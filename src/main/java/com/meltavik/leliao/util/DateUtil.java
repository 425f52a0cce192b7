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

    /** The time in the pattern; the text as it came when it isn't a server time. */
    public static String format(String date, String pattern) {
        if (date == null) return "";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    public static String formatStartDate(String date, String pattern) {
        return format(date, pattern);
    }

    public static String formatEndDate(String date, String pattern) {
        return format(date, pattern);
    }

    /** Seconds left as "HH:mm:ss", with the days in front when there is a day or more. */
    public static String formatRemainTime(int seconds) {
        int days = seconds / 86400, rest = seconds % 86400;
        String time = String.format(Locale.ROOT, "%02d:%02d:%02d", rest / 3600, rest % 3600 / 60, rest % 60);
        return days > 0 ? days + "天" + time : time;
    }
}
