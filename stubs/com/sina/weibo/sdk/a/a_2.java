/* Stand-in for the Weibo SDK: its auth settings (app key, redirect URL, scope), under the name the code writes. */
package com.sina.weibo.sdk.a;

import android.content.Context;

public class a_2 {
    /** The app key, read by the sign-in handler. */
    public final String appKey;

    public a_2(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
    }
}
