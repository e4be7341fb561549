/* Stand-in for the Umeng analytics SDK (its config class, under the name the code writes): keeps the channel in memory. */
package com.umeng.analytics;

public class a_2 {
    static String channel;

    /** Sets the channel analytics report under. */
    public static void b(String channel) {
        a_2.channel = channel;
    }
}
