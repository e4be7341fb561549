/*
 * Reads and writes int values in a private SharedPreferences file named by prefsName. Each call
 * first makes sure the shared instance exists.
 */
package com.brinevia.geekacademy.model.core;

import android.content.Context;
import android.content.SharedPreferences;

public class VersionPrefs {

    /**
     * Created once and shared by all calls; the Context from the first call opens it.
     */
    private static SharedPreferences prefs;

    static String prefsName = "versioncode";

    /**
     * Synchronized so two first callers racing here still open the preferences only once.
     */
    private static synchronized void initPrefs (Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }

    public static int getInt (Context context, String key, int defValue) {
        initPrefs(context);
        int result;
        try {
            result = prefs.getInt(key, defValue);
        }catch (Exception e){
            e.printStackTrace();
            result=0 ;
        }
        return result;
    }

    public static void putInt2(Context context, String key, int value) {
        initPrefs(context);
        // apply writes to disk asynchronously; a getInt right after sees the new value from
        // memory.
        prefs.edit().putInt(key, value).apply();
    }


}
