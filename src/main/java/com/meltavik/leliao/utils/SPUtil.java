/*
 * Reads and writes the app's private preferences file. put picks the typed setter from the value's
 * runtime class, and the get overloads read back through getAll(), so a value of an unexpected
 * type falls back to the default instead of throwing.
 */
package com.meltavik.leliao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's SharedPreferences file. */
public class SPUtil {
    private static final String FILE = "leliao";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Boolean, Integer, Long and Float keep their types; anything else, such as a Double 1.5, is
     * stored as the string "1.5" and must be read with the String get.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply() updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public static String get(Context context, String key, String defaultValue) {
        Object value = sp(context).getAll().get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public static boolean get(Context context, String key, boolean defaultValue) {
        Object value = sp(context).getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static int get(Context context, String key, int defaultValue) {
        Object value = sp(context).getAll().get(key);
        // Any stored number is narrowed: a Long 5 gives 5 and a Float 2.7 gives 2, while a stored
        // String "5" is not parsed and gives the default.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public static long get(Context context, String key, long defaultValue) {
        Object value = sp(context).getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /** Forgets the signed-in account: its token and saved password. */
    public static void removeAccountData(Context context) {
        sp(context).edit().remove("access_token").remove("token_type").remove("expires_in")
                .remove("update_time").remove("psw").apply();
    }
}
