/* Stand-in for the WeChat SDK: no WeChat app here. The handle it makes says WeChat is installed and answers each
   request the way WeChat does, by starting the app's wxapi entry activity with the answer for handleIntent:
   sign-in gives a local identity (a code derived from the app id and the request's state), a share is done
   (nothing is sent anywhere), a payment is cancelled (unpaid) unless a test called setPaidForTests(true). */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

public class WXAPIFactory {
    private static final String KIND = "_wxapi_kind";
    private static boolean paidForTests;

    /** For tests only: true makes payments answer paid (errCode 0). */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            private String registeredId = appId;

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public boolean registerApp(String id) {
                // Only remembers the id, which later seeds the sign-in code, while the real SDK
                // also registers the app with WeChat.
                registeredId = id;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // The entry activity is started from this call itself, while real WeChat opens its
                // own app and starts it only after the user acts there.
                String pkg = context.getPackageName();
                Intent intent = new Intent().putExtra("_wxapi_transaction", req.transaction);
                if (req instanceof SendAuth.Req) {
                    String id = registeredId == null ? "" : registeredId;
                    // The same registered id always yields the same code, unlike WeChat's codes,
                    // which are single-use.
                    intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity").putExtra(KIND, "auth").putExtra("_wxapi_errcode", 0)
                            .putExtra("_wxapi_code", "local-" + UUID.nameUUIDFromBytes(("wx:" + id).getBytes()))
                            .putExtra("_wxapi_state", ((SendAuth.Req) req).state);
                } else if (req instanceof SendMessageToWX.Req) {
                    intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity").putExtra(KIND, "share").putExtra("_wxapi_errcode", 0);
                } else if (req instanceof PayReq) {
                    intent.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity").putExtra(KIND, "pay")
                            .putExtra("_wxapi_errcode", paidForTests ? 0 : -2).putExtra("_wxapi_prepayid", ((PayReq) req).prepayId);
                } else {
                    return false;
                }
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                String kind = intent == null ? null : intent.getStringExtra(KIND);
                BaseResp resp;
                if ("auth".equals(kind)) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("_wxapi_code");
                    auth.state = intent.getStringExtra("_wxapi_state");
                    resp = auth;
                } else if ("share".equals(kind)) {
                    resp = new SendMessageToWX.Resp();
                } else if ("pay".equals(kind)) {
                    PayResp pay = new PayResp();
                    pay.prepayId = intent.getStringExtra("_wxapi_prepayid");
                    resp = pay;
                } else {
                    return false;
                }
                resp.errCode = intent.getIntExtra("_wxapi_errcode", -2);
                resp.transaction = intent.getStringExtra("_wxapi_transaction");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
