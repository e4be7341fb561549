/*
 * Receives the WeChat SDK's payment callback and forwards it. The intent goes to the SDK in
 * onCreate or onNewIntent. onResp posts the raw errCode and errStr to EventBus whatever their
 * values, then finishes the activity.
 */
package com.brinevia.geekacademy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付的回调入口，结果以 {@link WxPayResultEvent} 发到 EventBus（errCode 0 成功，-2 取消）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // If the SDK does not handle the intent, no callback will follow, so the activity closes
        // right away.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in line with the intent being handled when a running instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are ignored and only close the activity.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        JkLogger.log(Developer.TIANXI, Module.PAY, "wx pay errCode:" + resp.errCode);
        // Success, cancel and failure all post an event, so listeners must check errCode
        // themselves.
        EventBusHolder.getInstance().post(new WxPayResultEvent(new PayResult(resp.errCode, resp.errStr)));
        finish();
    }

    public static class PayResult {
        /**
         * Both values are copied unchanged from the SDK reply.
         */
        public final int errCode;
        public final String errStr;

        public PayResult(int errCode, String errStr) {
            this.errCode = errCode;
            this.errStr = errStr;
        }
    }

    public static class WxPayResultEvent {
        private final PayResult result;

        public WxPayResultEvent(PayResult result) {
            this.result = result;
        }

        public PayResult getResult() {
            return result;
        }
    }
}
