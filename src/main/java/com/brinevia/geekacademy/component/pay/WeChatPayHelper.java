/*
 * Sends a WeChat payment request through the WeChat SDK. The constructor creates the IWXAPI and
 * registers the app id. pay copies the order's wxpay fields into a PayReq and sends it, or only
 * posts an install prompt when the WeChat app is missing.
 */
package com.brinevia.geekacademy.component.pay;

import android.content.Context;

import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.entityV3.CreateOrderResult;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChatPay helper.
 */
public class WeChatPayHelper {
    private final String appId = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    public WeChatPayHelper(Context ctx) {
        api = WXAPIFactory.createWXAPI(ctx, null);
        api.registerApp(appId);
    }

    public void unregister() {
        api = null;
    }

    public void pay(CreateOrderResult.OrderData data) {
        if (!api.isWXAppInstalled()) {
            AppUtils.postEvent("请先安装微信应用");
        } else {
            PayReq req = new PayReq();
            req.appId = data.getWxpay().getAppid();
            req.partnerId = data.getWxpay().getMch_id();
            req.prepayId = data.getWxpay().getPrepay_id();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = data.getWxpay().getNonce_str();
            // Concatenating with "" turns the timestamp into the String that PayReq holds.
            req.timeStamp = "" + data.getWxpay().getTimestamp();
            req.sign = data.getWxpay().getSign();
            if (null != api) api.sendReq(req);
        }
    }
}
