/* Stand-in for the Weibo SDK: its utility class, under the obfuscated name the code writes. */
package com.sina.weibo.sdk.e;

import java.util.UUID;

public class n {
    /** A new unique id. */
    public static String a() {
        return UUID.randomUUID().toString();
    }
}
