/* Stand-in for the Umeng analytics SDK (its agent class, under the obfuscated name the code writes): no analytics
   service here; page and session calls record nothing. */
package com.umeng.analytics;

import android.content.Context;

public class b {
    /** Session resume of an activity. */
    public static void b(Context context) {
    }

    /** Session pause of an activity. */
    public static void a(Context context) {
    }

    /** Page start. */
    public static void a(String page) {
    }

    /** Page end. */
    public static void b(String page) {
    }

    /** Start-up of the agent. */
    public static void d(Context context) {
    }

    /** Agent setting flag. */
    public static void d(boolean enabled) {
    }

    /** Agent setting flag. */
    public static void e(boolean enabled) {
    }
}
