/*
 * Receives the WeChat SDK's callbacks for login and sharing. onCreate and onNewIntent hand the
 * incoming intent to the SDK, which then calls onReq or onResp. onResp turns a login reply into a
 * result event holding either user info or an exception. It posts a share event only on success,
 * and it always finishes the activity.
 */
package com.brinevia.geekacademy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.umeng.ShareUtils;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录/分享的回调入口，登录结果以 {@link WXLoginSuccess}、分享成功以 {@link ShareUtils.Holder} 发到 EventBus
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new API object is made for each activity instance, with null passed as the app id
        // argument.
        api = WXAPIFactory.createWXAPI(this, null);
        // If the SDK does not recognize the intent, no callback will follow, so the activity
        // closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newer intent so getIntent matches the callback being handled when the
        // activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        JkLogger.log(Developer.TIANXI, Module.LOG, "wx resp errCode:" + resp.errCode);
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            WXLoginSuccess msg;
            // Success needs both errCode 0 and a non-empty code. Anything else becomes an
            // exception that carries the error code.
            if (resp.errCode == ERR_OK && !TextUtils.isEmpty(auth.code)) {
                // 授权码即代表登录的微信身份
                WXUserInfo info = new WXUserInfo(auth.code, auth.code, "微信用户", "", auth.code);
                // The state sent with the request is returned in both outcomes, so a listener can
                // match the reply to its own request.
                msg = new WXLoginSuccess(info, null, auth.state);
            } else {
                msg = new WXLoginSuccess(null, new Exception("微信授权失败:" + resp.errCode), auth.state);
            }
            EventBusHolder.getInstance().post(msg);
        } else if (resp instanceof SendMessageToWX.Resp && resp.errCode == ERR_OK) {
            EventBusHolder.getInstance().post(new ShareUtils.Holder());
        }
        // Every reply ends the activity, including reply types that match neither branch.
        finish();
    }

    /**
     * Value of errCode that onResp treats as success.
     */
    private static final int ERR_OK = 0;

    /**
     * 微信登录结果
     */
    public static class WXLoginSuccess {
        /**
         * onResp always fills exactly one of result and exception, so a null result means the
         * login failed.
         */
        public final String wxState;
        private final WXUserInfo result;
        private final Exception exception;

        public WXLoginSuccess(WXUserInfo result, Exception exception, String wxState) {
            this.result = result;
            this.exception = exception;
            this.wxState = wxState;
        }

        public WXUserInfo getResult() {
            return result;
        }

        public Exception getException() {
            return exception;
        }
    }
}
