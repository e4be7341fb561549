/* Stand-in for the QQ SDK: no QQ app or service here. Sign-in hands the listener a local identity (an openid
   derived from the app id) at once; shares complete without sending anything. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        // Checks only that a token is held, while the real SDK also rejects an expired one.
        return token.getAccessToken() != null;
    }

    public QQToken getQQToken() {
        return token;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        // Depends only on the app id, so every sign-in gets the same openid, unlike QQ's per-user
        // ids.
        String openId = UUID.nameUUIDFromBytes(("qq:" + token.getAppId()).getBytes()).toString().replace("-", "").toUpperCase();
        token.setOpenId(openId);
        token.setAccessToken("local-" + openId);
        JSONObject json = new JSONObject();
        try {
            json.put("ret", 0);
            json.put("openid", openId);
            json.put("access_token", token.getAccessToken());
            json.put("expires_in", 7776000);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onComplete(json);
        return 0;
    }

    public void logout(Context context) {
        token.setAccessToken(null);
        token.setOpenId(null);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onComplete(new JSONObject());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onComplete(new JSONObject());
    }

    /** The answers went to the listeners already. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
