/*
 * Reads and writes strings in a private preferences file named after the app's package name.
 */
package com.qq.sylemex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具
 */
public class SharedPreferencesUtil {
    private final SharedPreferences mPreferences;

    private SharedPreferencesUtil(Context context) {
        mPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        // Each call builds a new wrapper on the application context, so holding one does not keep
        // an Activity alive.
        return new SharedPreferencesUtil(context.getApplicationContext());
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, and the new value can be read back at once.
        mPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }
}
