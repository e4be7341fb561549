/* Stand-in for the Weibo SDK: its auth listener, under the obfuscated names the code writes. */
package com.sina.weibo.sdk.a;

import android.os.Bundle;

import com.sina.weibo.sdk.exception.WeiboException;

public interface c {
    /** Signed in; the bundle holds uid, access_token, refresh_token, expires_in (seconds). */
    void a(Bundle values);

    void a(WeiboException e);

    /** Cancelled. */
    void a();
}
