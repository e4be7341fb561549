/* Stand-in for the Umeng update SDK (its update agent, under the obfuscated name the code writes): no update
   service here; a check answers "no update" (status 1) to the listener set, if any. */
package com.umeng.update;

import android.content.Context;

public class c {
    static String channel;
    private static d listener;

    public static void b(String channel) {
        c.channel = channel;
    }

    /** Checks for an update. */
    public static void c(Context context) {
        // The listener hears back before c returns, while the real agent answers only after a
        // network check.
        if (listener != null) {
            listener.a(1, null);
        }
    }

    /** Shows the update dialog for a response; there is never one here. */
    public static void a(Context context, UpdateResponse response) {
    }

    public static void a(d listener) {
        c.listener = listener;
    }

    public static void a(a listener) {
    }

    public static void a(b listener) {
    }

    /** App key. */
    public static void a(String appKey) {
    }

    public static void a(int value) {
    }

    public static void b(boolean flag) {
    }

    public static void c(boolean flag) {
    }

    public static void d(boolean flag) {
    }

    public static void e(boolean flag) {
    }
}
