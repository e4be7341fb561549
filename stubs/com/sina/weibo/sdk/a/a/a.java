/* Stand-in for the Weibo SDK: its sign-in handler, under the obfuscated names the code writes. No Weibo app or
   service here: authorizing hands the listener a local identity (a uid derived from the app key) at once. */
package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.c;

import java.util.UUID;

public class a {
    private final String appKey;

    public a(Activity activity, a_2 authInfo) {
        this.appKey = authInfo.appKey;
    }

    /** Authorize. */
    public void a(c listener) {
        // The listener runs before this method returns, while the real handler answers later, once
        // the Weibo app or web page closes.
        long uid = UUID.nameUUIDFromBytes(("weibo:" + appKey).getBytes()).getMostSignificantBits() & Long.MAX_VALUE;
        Bundle values = new Bundle();
        values.putString("uid", String.valueOf(uid % 10000000000L));
        values.putString("access_token", "local-" + uid);
        values.putString("refresh_token", "");
        values.putString("expires_in", "157679999");
        listener.a(values);
    }

    /** The answer went to the listener already. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
