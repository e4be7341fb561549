/*
 * Drives QQ login and sharing through one Tencent instance held in TencentHolder and bound to
 * GreekApplication.instance. login starts the Tencent login flow, and a non-empty JSON reply leads
 * to fetchUserInfo, which asks for the user profile and combines avatar, nickname, access token
 * and openId into a login Bundle for the ResultCallback. shareToQq and shareToQzone send the same
 * five-key parameter Bundle to their two targets. Listener errors, cancels and empty replies post
 * an event through AppUtils.postEvent, and onActivityResult passes Activity results on to the same
 * Tencent instance.
 */
package com.brinevia.geekacademy.component.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.share.callback.ResultCallback;
import com.brinevia.geekacademy.component.umeng.ShareUtils;
import com.brinevia.geekacademy.model.entity.ShareContent;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A singleton reached through getInstance; login and fetchUserInfo are instance methods while the
 * share methods and onActivityResult are static, yet all of them use the one
 * TencentHolder.instance.
 */
public class QqShare {


    public static QqShare getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The nested holder class is initialized on the first getInstance call, so the single QqShare
     * is created lazily and only once, with no explicit locking.
     */
    private static final class InstanceHolder {
        private static final QqShare instance = new QqShare();
    }

    public void login(final Activity activity, final ResultCallback callback) {
        // The login reply itself is never read: only its non-emptiness matters, since
        // fetchUserInfo later takes the token and openId from the Tencent session.
        IUiListener listener = new QqBaseListener() {
            @Override
            protected void onJsonComplete(JSONObject retObj) {
                fetchUserInfo(activity, callback);
            }

        };

        Tencent tencent = TencentHolder.instance;
        // A valid existing session is logged out first, so each call runs a full login with this
        // listener whether or not a session was already present.
        if (!tencent.isSessionValid()) {
            tencent.login(activity, "all", listener);
        } else {
            tencent.logout(activity);
            tencent.login(activity, "all", listener);
        }
    }

    /**
     * 获取QQ登录的用户信息
     */
    private void fetchUserInfo(final Activity activity, final ResultCallback callback) {
        final Tencent tencent = TencentHolder.instance;
        // Without a valid session nothing is requested and the callback is never called.
        if (tencent != null && tencent.isSessionValid()) {
            IUiListener listener = new QqBaseListener() {
                @Override
                protected void onJsonComplete(JSONObject json) {
                    String avatar;
                    String nickname;
                    String accessToken;
                    String openId;

                    try {
                        // Profile fields come from the user-info JSON while the token and openId
                        // come from the session; a missing profile key throws JSONException, and
                        // the callback then gets handleObjectResult instead of a Bundle.
                        avatar = json.getString("figureurl_qq_1");
                        nickname = json.getString("nickname");
                        accessToken = tencent.getQQToken().getAccessToken();
                        openId = tencent.getQQToken().getOpenId();
                        Bundle bundle = ShareUtils.buildLoginBundle(openId, nickname, avatar, "qq");
                        bundle.putString("access_token", accessToken);
                        callback.handleBundleResult(bundle);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.handleObjectResult("");
                        }
                    }

                }
            };

            // The profile request uses the session's QQToken, and its reply passes through the
            // same null and empty checks in QqBaseListener.
            UserInfo info = new UserInfo(activity, tencent.getQQToken());
            info.getUserInfo(listener);
        }
    }

    /**
     * A null shareContent sends nothing; otherwise every outcome, whether completed, failed or
     * cancelled, posts the same event.
     */
    public static void shareToQq(final Activity activity, ShareContent shareContent) {
        if (shareContent != null) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("targetUrl", shareContent.getShare_url());
            params.putString("title", shareContent.getShare_title());
            params.putString("summary", shareContent.getShare_content());
            params.putString("imageUrl", shareContent.getPic());

            TencentHolder.instance.shareToQQ(activity, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    AppUtils.postEvent("");
                }

                @Override
                public void onError(UiError uiError) {
                    AppUtils.postEvent("");
                }

                @Override
                public void onCancel() {
                    AppUtils.postEvent("");

                }
            });
        }
    }

    /**
     * Builds exactly the same parameters as shareToQq but hands them to shareToQzone.
     */
    public static void shareToQzone(final Activity activity, ShareContent shareContent) {
        if (shareContent != null) {
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("targetUrl", shareContent.getShare_url());
            params.putString("title", shareContent.getShare_title());
            params.putString("summary", shareContent.getShare_content());
            params.putString("imageUrl", shareContent.getPic());

            TencentHolder.instance.shareToQzone(activity, params, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    AppUtils.postEvent("");
                }

                @Override
                public void onError(UiError uiError) {
                    AppUtils.postEvent("");
                }

                @Override
                public void onCancel() {
                    AppUtils.postEvent("");
                }
            });
        }
    }

    private static final class TencentHolder {
        private static final Tencent instance =
                Tencent.createInstance("", GreekApplication.instance);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        TencentHolder.instance.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Error, cancel, null and empty-JSON replies each post one event and stop; only a non-empty
     * reply is passed to onJsonComplete, which subclasses override.
     */
    private static class QqBaseListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            if (o == null) {
                AppUtils.postEvent("");
            } else {
                // Any non-null reply is assumed to be a JSONObject; another type would throw
                // ClassCastException here.
                JSONObject response = (JSONObject) o;
                if (response != null && response.length() == 0) {
                    AppUtils.postEvent("");
                } else {
                    onJsonComplete((JSONObject) o);
                }
            }
        }

        /**
         * Does nothing by default, so a subclass that does not override it drops successful
         * replies.
         */
        protected void onJsonComplete(JSONObject json) {

        }

        @Override
        public void onError(UiError uiError) {
            AppUtils.postEvent("");
        }

        @Override
        public void onCancel() {
            AppUtils.postEvent("");
        }

    }

}
