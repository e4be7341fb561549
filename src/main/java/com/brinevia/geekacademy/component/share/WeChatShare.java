/*
 * Sends WeChat authorization requests and web page shares through the WeChat SDK. authorize checks
 * that WeChat is installed, registers the app and sends a user-info authorization request.
 * shareToWeChat first loads the share image with Fresco, and only when a decoded Bitmap arrives
 * does it build a web page message with a compressed thumbnail, send it to a chat or the timeline,
 * and close the picker dialog. Missing data and failed image loads are reported through
 * AppUtils.postEvent.
 */
package com.brinevia.geekacademy.component.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.umeng.ShareUtils;
import com.brinevia.geekacademy.model.entityV3.ThirdPartyResp;
import com.brinevia.geekacademy.ui.fragment.SharePickerDialog;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatShare {

    public static final String appId = "";

    private static final String wxKey = "";

    public static void authorize(Context context) {
        // This API object is created with a null app id and registered with wxKey below, while
        // shareToWeChat creates its own with appId.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);

        // Without WeChat installed, a toast asks the user to install it and no request is sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信应用", Toast.LENGTH_SHORT).show();
            return;
        }

        // An unsupported version only shows a toast asking for an update; registration and the
        // request below still go ahead.
        if (!api.isWXAppSupportAPI()) {
            Toast.makeText(context, "请先更新微信应用", Toast.LENGTH_SHORT).show();
        }

        api.registerApp(wxKey);
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for user info, and the state is a fixed string rather than one made per
        // request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    public static void shareToWeChat(final Context context, final ThirdPartyResp thirdPartyResp,
            final String platform,
            final SharePickerDialog sharePicker) {
        // A null response or data skips the image load and posts a notice that the share text is
        // empty and the page should be reopened.
        if (thirdPartyResp != null && thirdPartyResp.getData() != null) {
            ImageRequest request =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(thirdPartyResp.getData().getPic())).build();
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(request, context);
            // All of the sharing happens inside this subscriber, so nothing is sent until the
            // image is fetched and decoded; a failed load posts an event and shares nothing.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {

                @Override
                protected void onFailureImpl(
                        DataSource<CloseableReference<CloseableImage>> dataSource) {

                    AppUtils.postEvent("");
                }

                @Override
                protected void onNewResultImpl(Bitmap bitmap) {

                    // A null bitmap ends silently: no event, no share, and the picker stays open.
                    if (bitmap != null) {
                        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
                        if (!api.isWXAppInstalled()) {
                            AppUtils.postEvent("请先安装微信应用");
                            return;
                        }

                        if (!api.isWXAppSupportAPI()) {
                            AppUtils.postEvent("请先更新微信应用");
                            return;
                        }

                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = thirdPartyResp.getData().getShare_url();

                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = thirdPartyResp.getData().getShare_title();
                        msg.description = thirdPartyResp.getData().getShare_content();
                        // The URL suffix picks the first flag for ShareUtils.compressBitmap, false
                        // for .png and true for every other ending; the second flag is true here,
                        // while WeiboShare passes false.
                        if (thirdPartyResp.getData().getPic().endsWith(".png")) {
                            msg.thumbData = ShareUtils.compressBitmap(bitmap, false, true);
                        } else {
                            msg.thumbData = ShareUtils.compressBitmap(bitmap, true, true);
                        }
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // With an empty prefix the transaction is only the digits of
                        // System.currentTimeMillis().
                        req.transaction = buildTransaction("");
                        req.message = msg;
                        // Only the exact string WEICHAT selects a chat session; any other value, a
                        // lower-case spelling included, goes to the timeline, and a null platform
                        // throws NullPointerException.
                        req.scene =
                                platform.equals("WEICHAT") ? SendMessageToWX.Req.WXSceneSession
                                        : SendMessageToWX.Req.WXSceneTimeline;
                        api.sendReq(req);
                        // The picker closes only after the request has been handed to the API.
                        if (sharePicker != null) {
                            sharePicker.close();
                        }
                    }

                }
            }, com.facebook.common.c.a.a());
        } else {
            AppUtils.postEvent("分享文案为空，请重新进入页面");
        }
    }

    /**
     * Appends the current millisecond time to type, or returns the time alone for a null type, so
     * two calls within the same millisecond return equal strings.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System
                .currentTimeMillis();
    }
}
