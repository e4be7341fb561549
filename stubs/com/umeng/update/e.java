/* Stand-in for the Umeng update SDK (its config class, under the obfuscated name the code writes): answers the
   channel kept in memory by the update agent. */
package com.umeng.update;

import android.content.Context;

public class e {
    /** Debug flag. */
    public static void a(boolean debug) {
    }

    /** The channel set through c.b(String), or null. */
    public static String b(Context context) {
        return c.channel;
    }
}
