/*
 * Reads and writes strings and booleans in the private bbs_preferences file. getInstance builds a
 * new wrapper on each call, but the wrappers share the same SharedPreferences data, so a write
 * through one is seen by all.
 */
package com.jalnorix.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The forum's saved settings (login name, access key, first-run flag).
 */
public class PreferenceUtil {
    private final SharedPreferences preferences;

    private PreferenceUtil(Context context) {
        preferences = context.getSharedPreferences("bbs_preferences", Context.MODE_PRIVATE);
    }

    public static PreferenceUtil getInstance(Context context) {
        return new PreferenceUtil(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Same as putString.
     */
    public void put(String key, String value) {
        putString(key, value);
    }
}
