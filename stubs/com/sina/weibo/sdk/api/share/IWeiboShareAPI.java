/* Stand-in for the Weibo SDK: the app's handle on Weibo sharing, under the obfuscated names the code writes. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.c;

public interface IWeiboShareAPI {
    /** Registers the app. */
    boolean d();

    /** Sends a share request; the listener hears of a sign-in made on the way. */
    boolean a(Activity activity, SendMultiMessageToWeiboRequest request, a_2 authInfo, String token, c listener);
}
