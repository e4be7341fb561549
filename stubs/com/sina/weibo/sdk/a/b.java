/* Stand-in for the Weibo SDK: its access token, under the obfuscated names the code writes. */
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public class b {
    private String uid = "";
    private String token = "";
    private String refreshToken = "";
    private long expiresTime;

    /** Reads a sign-in bundle: uid, access_token, refresh_token, expires_in (seconds from now). */
    public static b a(Bundle bundle) {
        b t = new b();
        t.b(bundle.getString("uid", ""));
        t.c(bundle.getString("access_token", ""));
        t.d(bundle.getString("refresh_token", ""));
        String expiresIn = bundle.getString("expires_in");
        if (expiresIn != null && !expiresIn.isEmpty() && !"0".equals(expiresIn)) {
            t.a(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
        }
        return t;
    }

    public String c() {
        return uid;
    }

    public String d() {
        return token;
    }

    public String e() {
        return refreshToken;
    }

    public long f() {
        return expiresTime;
    }

    public void b(String uid) {
        this.uid = uid;
    }

    public void c(String token) {
        this.token = token;
    }

    public void d(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void a(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
