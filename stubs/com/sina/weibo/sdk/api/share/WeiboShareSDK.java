/* Stand-in for the Weibo SDK: no Weibo app or service here; shares are accepted and sent nowhere. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.c;

public class WeiboShareSDK {
    /** Makes the share handle. */
    public static IWeiboShareAPI a(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean d() {
                return true;
            }

            @Override
            public boolean a(Activity activity, SendMultiMessageToWeiboRequest request, a_2 authInfo, String token, c listener) {
                // Returns true without opening Weibo and never calls the listener.
                return true;
            }
        };
    }
}
