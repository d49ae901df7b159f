/*
 * Reads and writes single values in the private "seen_mega" preferences file, which is opened
 * again on each call.
 */
package com.elrilin.seen2018.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's own preferences file.
 */
public class SharedPreferenceHelperMega {

    private static final String PREF_FILE = "seen_mega";

    public static void setSharedPreferenceString(Context context, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        // apply writes to disk in the background, unlike SessionManager's commit, but reads see
        // the new value at once.
        settings.edit().putString(key, value).apply();
    }

    public static boolean getSharedPreferenceBoolean(Context context, String key, boolean defValue) {
        // Returns defValue when the key is absent.
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
