package com.meltavik.leliao.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CommonUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /** A value of the manifest's application meta-data, or "" when there is none. */
    public static String getApplicationMetaValue(String key, Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /** An id of this device and install. */
    public static String getIME(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
    /** Debug builds show a test prefix on the about screen. */
    public static boolean isDebug = false;

    private static long lastClickTime;

    public static int dp2px(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /** {width, height} of a view, measured first, so it also works before layout. */
    public static int[] getViewSize(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    /** {x, y} of a view on the screen. */
    public static int[] getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** True for a second click within 500 ms of the last accepted one. */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long delta = time - lastClickTime;
        if (delta > 0 && delta < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isSDCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Deletes the files under a directory of the external storage (e.g. Config.IMAGE_DIR). */
    public static void clearCache(String dir) {
        deleteFiles(new File(Environment.getExternalStorageDirectory() + dir));
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteFiles(f);
            f.delete();
        }
    }

    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void setEditTextError(EditText editText, String error) {
        editText.requestFocus();
        editText.setError(error);
    }

    /** A server time "yyyy-MM-dd HH:mm:ss" in milliseconds, or 0 when it does not parse. */
    public static long date_time2Mils(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) return 0;
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Milliseconds between two server times, or 0 when one is missing. */
    public static long getCallTime(String end_at, String start_at) {
        long end = date_time2Mils(end_at), start = date_time2Mils(start_at);
        return end == 0 || start == 0 ? 0 : end - start;
    }

    /**
     * A time in milliseconds as text: with full date ("yyyy-MM-dd HH:mm") when fullDate is set,
     * otherwise "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" this year.
     */
    public static String showTimeType(long mils, boolean fullDate) {
        Calendar now = Calendar.getInstance(), time = Calendar.getInstance();
        time.setTimeInMillis(mils);
        String pattern = "yyyy-MM-dd HH:mm";
        if (!fullDate && now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
            pattern = days == 0 ? "HH:mm" : days == 1 ? "昨天 HH:mm" : "MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time.getTime());
    }

    /** Chat messages within 30 s of each other share one time header. */
    public static boolean isCloseEnough(long time1, long time2) {
        return Math.abs(time1 - time2) < 30 * 1000;
    }

    /** Seconds as "m分s秒", e.g. 125 gives "2分5秒". */
    public static String sec_point(int sec) {
        return sec < 60 ? sec + "秒" : sec / 60 + "分" + sec % 60 + "秒";
    }

    /** A call length in milliseconds as "m分s秒". */
    public static String formatCallTime(int mils) {
        return sec_point(mils / 1000);
    }

    /** Seconds as "HH:mm:ss". */
    public static String secToHMS(int sec) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", sec / 3600, sec / 60 % 60, sec % 60);
    }

    /** Milliseconds as "HH:mm:ss". */
    public static String miles_HMS(int mils) {
        return secToHMS(mils / 1000);
    }

    /** A voice length in seconds as shown next to it, e.g. 12 gives 12". */
    public static String getAudioTime(int sec) {
        return sec + "\"";
    }

    /** Study time in seconds: under a minute in seconds, else in whole minutes. */
    public static void setTimeAndUnit(int sec, TextView value, TextView unit) {
        if (sec < 60) {
            value.setText(String.valueOf(sec));
            unit.setText("秒");
        } else {
            value.setText(String.valueOf(sec / 60));
            unit.setText("分钟");
        }
    }
}
