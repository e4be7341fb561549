/* Stand-in for the QQ SDK: the profile of the signed-in QQ user; no QQ service here, so the profile of the local
   identity (a nickname made from its openid, no picture) is handed to the listener. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (token == null || token.getOpenId() == null) {
            listener.onError(new UiError(-1, "not signed in", null));
            return;
        }
        // The listener hears back before getUserInfo returns, while the real SDK fetches the
        // profile over the network and answers later.
        JSONObject json = new JSONObject();
        try {
            json.put("ret", 0);
            json.put("nickname", "qq_" + token.getOpenId().substring(0, 8));
            json.put("figureurl_qq_1", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onComplete(json);
    }
}
