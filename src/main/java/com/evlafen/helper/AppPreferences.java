/*
 * Wraps one private SharedPreferences file, read and written through static helpers that take the
 * key each time.
 */
package com.evlafen.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's values (key_emp_id, keyIsName, keyIsAdmin, ...) in SharedPreferences.
 */
public class AppPreferences {
    private static final String PREFS_NAME = "evlafen_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as "" here and a missing boolean as false, so callers cannot tell an
     * unset value from a stored empty or false one.
     */
    public static String getStringValue(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setStringValue(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanValue(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setBooleanValue(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
