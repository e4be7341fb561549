/*
 * Thin wrapper over a named SharedPreferences file opened through the application context. Each
 * getInstance call builds a new wrapper, but all wrappers for one name share the same underlying
 * file. Every put or clear is committed with apply, which writes to disk asynchronously.
 */
package com.brinevia.geekacademy.model.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences的封装, 默认文件为"greek_preferences", 也可指定文件名
 */
public class GreekPreferences {

    private static final String DEFAULT_NAME = "greek_preferences";

    private final SharedPreferences prefs;

    private GreekPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static GreekPreferences getInstance(Context context) {
        return getInstance(context, DEFAULT_NAME);
    }

    public static GreekPreferences getInstance(Context context, String name) {
        // Uses the application context, so a wrapper never holds on to an Activity.
        return new GreekPreferences(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * Removes every key in this file, including keys written through other wrappers of the same
     * name.
     */
    public void clearAll() {
        prefs.edit().clear().apply();
    }
}
