/*
 * Keeps one Weibo token in a SharedPreferences file under four keys, and reads it back or removes
 * it. saveToken writes four values taken from the token, readToken fills a new token from the same
 * keys using the getString and getLong defaults for anything absent, and clearToken empties the
 * file. A null Context makes each method do nothing, and readToken then returns null.
 */
package com.brinevia.geekacademy.component.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.sina.weibo.sdk.a.b;

public class WeiboTokenStore {
    private static final String prefsName = "com_weibo_sdk_android";

    private static final String uidKey = "uid";
    private static final String accessTokenKey = "access_token";
    private static final String refreshTokenKey = "refresh_token";
    private static final String expiresInKey = "expires_in";

    public WeiboTokenStore() {
    }

    /**
     * A null Context or null token writes nothing.
     */
    public static void saveToken(Context ctx, b token) {
        if (ctx != null && token != null) {
            SharedPreferences pref = ctx.getSharedPreferences(prefsName, Context.MODE_APPEND);
            Editor editor = pref.edit();
            editor.putString(uidKey, token.c());
            editor.putString(accessTokenKey, token.d());
            editor.putString(refreshTokenKey, token.e());
            editor.putLong(expiresInKey, token.f());
            // commit writes before returning, and its boolean result is ignored.
            editor.commit();
        }
    }

    /**
     * With nothing saved, this still returns a token filled with the getString and getLong
     * defaults rather than null.
     */
    public static b readToken(Context ctx) {
        b token = null;
        if (ctx != null) {
            token = new b();
            SharedPreferences pref = ctx.getSharedPreferences(prefsName, Context.MODE_APPEND);
            token.b(pref.getString(uidKey, ""));
            token.c(pref.getString(accessTokenKey, ""));
            token.d(pref.getString(refreshTokenKey, ""));
            token.a(pref.getLong(expiresInKey, 0L));
        }

        return token;
    }

    public static void clearToken(Context ctx) {
        if (ctx != null) {
            SharedPreferences pref = ctx.getSharedPreferences(prefsName, Context.MODE_APPEND);
            Editor editor = pref.edit();
            // clear removes every key in this preferences file, not only the four token keys.
            editor.clear();
            editor.commit();
        }
    }
}
