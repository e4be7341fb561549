/* Stand-in for the Umeng analytics SDK (its config class, under the name the code writes): no analytics service
   here; the channel is not reported anywhere. */
package com.umeng.analytics;

public class a_2 {
    /** Sets the channel analytics report under. */
    public static void b(String channel) {
    }
}
