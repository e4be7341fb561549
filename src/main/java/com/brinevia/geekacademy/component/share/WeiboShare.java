/*
 * Handles Weibo login and web page sharing. login sets up the SDK auth objects, and when its
 * listener receives a Bundle, a background thread reads the user profile over HTTP using that
 * Bundle's access_token and uid, parses it into a User and gives the ResultCallback either a login
 * Bundle or, when reading or parsing yields nothing, an object result. shareToWeibo loads the
 * share image with Fresco, decodes a half-size thumbnail, builds a web page and text multi-message
 * and sends it with the value WeiboTokenStore keeps under its access_token key, saving whatever
 * token the reply carries. onActivityResult forwards Activity results to the handler kept from the
 * most recent login call.
 */
package com.brinevia.geekacademy.component.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.share.callback.ResultCallback;
import com.brinevia.geekacademy.component.umeng.ShareUtils;
import com.brinevia.geekacademy.component.umeng.User;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.Host;
import com.brinevia.geekacademy.model.entityV3.ThirdPartyResp;
import com.brinevia.geekacademy.ui.fragment.SharePickerDialog;
import com.sina.weibo.sdk.a.a.a;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.e.n;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Executor;

public class WeiboShare {

    public static final String appKey = "";
    private static final String appSecret = "";
    /**
     * Used only by the auth object built in login; shareToWeibo builds its own with an empty
     * redirect.
     */
    private static final String redirectUrl = "http://open.weibo.com/apps/YOUR_APP_ID/privilege/oauth";
    /**
     * This comma-separated permission list is used only by the auth object built in shareToWeibo;
     * login passes null in its place.
     */
    private static String scope =
            "email,"
                    + "direct_messages_read,"
                    + "direct_messages_write,"
                    + "friendships_groups_read,"
                    + "friendships_groups_write,"
                    + "statuses_to_me_read,"
                    + "follow_app_official_microblog,"
                    + "invitation_write";

    /**
     * Static so onActivityResult can reach it; each login call replaces it.
     */
    private static a ssoHandler;
    /**
     * Built on the first login with that call's Context and reused by every later login.
     */
    private static com.sina.weibo.sdk.a.a_2 authInfo;

    public static void login(final Context context, final ResultCallback callback) {
        if (authInfo == null) {
            authInfo = new com.sina.weibo.sdk.a.a_2(context,
                    appKey, redirectUrl, null);
        }

        // The Context must be an Activity, or this cast throws ClassCastException.
        ssoHandler = new a((Activity)context, authInfo);
        ssoHandler.a(new com.sina.weibo.sdk.a.c() {

            @Override
            public void a(final Bundle bundle) {
                // The profile request is blocking network I/O, so it runs on a new thread, and the
                // callback is therefore invoked on that thread rather than the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder builder = new StringBuilder();


                        try {
                            // The address passes through Host.getInstance().resolve before use;
                            // access_token and uid come from the Bundle the listener received.
                            URL url =
                                    new URL(Host.getInstance().resolve("https://api.weibo.com/2/users/show.json?"
                                            + "access_token="
                                            + bundle.getString("access_token")
                                            + "&uid="
                                            + bundle.getString("uid")));

                            URLConnection connection = url.openConnection();
                            BufferedReader reader =
                                    new BufferedReader(new InputStreamReader(
                                            connection.getInputStream()));
                            String line;

                            // Each line is kept with a trailing newline, so User.parse receives
                            // the text with its line breaks intact.
                            while ((line = reader.readLine()) != null) {
                                builder.append(line + "\n");
                            }

                            reader.close();
                        } catch (Exception e) {
                            // A failure while connecting or reading is only printed; anything
                            // already read stays in builder and is still parsed below.
                            e.printStackTrace();
                        }

                        // Empty response text and a null User both end in handleObjectResult
                        // rather than a Bundle, and the callback may be null on every path.
                        if (!TextUtils.isEmpty(builder)) {
                            User user =
                                    User.parse(builder.toString());
                            if (user != null) {
                                // The User's idstr, screen_name and profile_image_url form the
                                // login Bundle with platform sina, and the access_token from the
                                // listener's Bundle is added to it.
                                Bundle result = ShareUtils
                                        .buildLoginBundle(user.idstr, user.screen_name,
                                                user.profile_image_url, "sina");
                                result.putString("access_token", bundle.getString("access_token"));
                                if (callback != null) {
                                    callback.handleBundleResult(result);
                                }
                            } else {
                                if (callback != null) {
                                    callback.handleObjectResult("");
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.handleObjectResult("");
                            }
                        }

                    }
                }).start();

            }

            // This overload and the one below post one event each and never call the callback.
            @Override
            public void a(WeiboException e) {
                AppUtils.postEvent("");
            }

            @Override
            public void a() {

                AppUtils.postEvent("");
            }
        });
    }

    /**
     * Does nothing until login has created a handler; results then go to the handler from the most
     * recent login.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ssoHandler != null) {
            ssoHandler.a(requestCode, resultCode, data);
        }
    }

    public static void shareToWeibo(final Context context, final ThirdPartyResp thirdPartyResp,
            final SharePickerDialog sharePicker) {
        // Missing data gets the same empty-share-text notice as WeChatShare.
        if (thirdPartyResp != null && thirdPartyResp.getData() != null) {
            ImageRequest request =
                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(thirdPartyResp.getData().getPic())).build();
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(request, context);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {

                @Override
                protected void onFailureImpl(
                        DataSource<CloseableReference<CloseableImage>> dataSource) {
                    AppUtils.postEvent("");
                }

                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    // A null bitmap ends silently, sending nothing and leaving the picker open.
                    if (bitmap != null) {
                        // A new API object is created on every share, using appKey.
                        IWeiboShareAPI weiboShareAPI = WeiboShareSDK.a(context, appKey);
                        weiboShareAPI.d();

                        // 1. 初始化微博的分享消息
                        WebpageObject mediaObject = new WebpageObject();
                        // The share title and content go onto the web page object here; the
                        // content is copied again onto the TextObject below.
                        mediaObject.j = n.a();
                        mediaObject.k = thirdPartyResp.getData().getShare_title();
                        mediaObject.l = thirdPartyResp.getData().getShare_content();

                        Bitmap thumb;
                        // The URL suffix picks the first compressBitmap flag, false for .png and
                        // true otherwise; the bytes are decoded back with inSampleSize 2, which
                        // halves each side, so a 300x200 bitmap becomes 150x100, a quarter of the
                        // pixels.
                        if (thirdPartyResp.getData().getPic().endsWith(".png")) {
                            byte[] thumbData = ShareUtils.compressBitmap(bitmap, false, false);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 2;
                            thumb = BitmapFactory
                                    .decodeByteArray(thumbData, 0, thumbData.length, options);

                        } else {
                            byte[] thumbData = ShareUtils.compressBitmap(bitmap, true, false);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 2;
                            thumb = BitmapFactory
                                    .decodeByteArray(thumbData, 0, thumbData.length, options);

                        }
                        mediaObject.a(thumb);
                        mediaObject.h = thirdPartyResp.getData().getShare_url();
                        mediaObject.o = "";

                        // 初始化从第三方到微博的消息请求
                        TextObject weiboTextObject = new TextObject();
                        // The TextObject receives the same share content that was just set on the
                        // web page object.
                        weiboTextObject.n = mediaObject.l;
                        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                        weiboMessage.c = mediaObject;
                        weiboMessage.a = weiboTextObject;
                        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                        request.a = String.valueOf(System.currentTimeMillis());
                        request.c = weiboMessage;

                        // Built per share with an empty redirect and the scope list, separate from
                        // the static authInfo used by login.
                        com.sina.weibo.sdk.a.a_2 authInfo = new com.sina.weibo.sdk.a.a_2(context, appKey,
                                "", scope);
                        // readToken returns null only for a null Context, so at is otherwise
                        // whatever saveToken last stored, or the stored default when nothing was
                        // saved.
                        com.sina.weibo.sdk.a.b token = WeiboTokenStore.readToken(context);
                        String at = "";
                        if (token != null) {
                            at = token.d();
                        }

                        // 3. 发送请求消息到微博，唤起微博分享界面
                        boolean sent = weiboShareAPI.a((Activity)context, request, authInfo, at,
                                new com.sina.weibo.sdk.a.c() {
                                    // This overload and the third one are empty, so a failure here
                                    // posts nothing.
                                    @Override
                                    public void a(WeiboException e) {
                                    }

                                    @Override
                                    public void a(Bundle bundle) {
                                        // The object built from the reply Bundle is handed to
                                        // saveToken, so the next shareToWeibo call reads it back
                                        // through readToken.
                                        com.sina.weibo.sdk.a.b newToken =
                                                com.sina.weibo.sdk.a.b.a(bundle);
                                        WeiboTokenStore.saveToken(context, newToken);
                                    }

                                    @Override
                                    public void a() {

                                    }
                                });
                        // 分享已发出，与微信分享(WXEntryActivity)一样发出分享结果
                        if (sent) {
                            // The ShareUtils.Holder event is posted only when the send call
                            // returned true; the picker closes either way.
                            EventBusHolder.getInstance().post(new ShareUtils.Holder());
                        }
                        if (sharePicker != null) {
                            sharePicker.close();
                        }
                    }

                }

            }, new Executor() {
                // The share request and the picker are UI work, so the result is handled on the
                // main thread.
                @Override
                public void execute(Runnable command) {
                    // Each command gets a new Handler on the main Looper and is queued there.
                    new Handler(Looper.getMainLooper()).post(command);
                }
            });

        } else {
            AppUtils.postEvent("分享文案为空，请重新进入页面");
        }

    }
}
