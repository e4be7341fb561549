/*
 * Sets up the JPush SDK and turns an opened push message into navigation. init starts the SDK,
 * attaches a tag derived from the app version name and sets the notification status-bar icon.
 * route chooses a PushHandler from the message type through createHandler. Types 1 to 6 open
 * specific screens, while any other type, or a null message, opens home with KEY_PUSH set.
 * Handlers are created anew on each call and keep no state.
 */
package com.brinevia.geekacademy.component.push;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.PushMessage;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLib;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;
import com.brinevia.geekacademy.ui.activity.ActivityHomeV3;
import com.brinevia.geekacademy.ui.activity.ActivityKnowledgePath;
import com.brinevia.geekacademy.ui.activity.ActivityProPathDetail;
import com.brinevia.geekacademy.ui.activity.ActivitySeriesCourseDetail;
import com.brinevia.geekacademy.ui.activity.ActivityWeb;

import java.util.HashSet;
import java.util.Set;

public class PushManager {
    //是否有推送打开的键值
    public static final String KEY_PUSH = "key_push";

    public static void init(Context context) {
        try {
            // Debug mode is set before init, and the tag and notification builder are applied only
            // after init.
            JPushInterface.setDebugMode(false);
            JPushInterface.init(context);

            Set<String> alias = new HashSet<>();
            alias.add(getAlias());

            // The single-element set is passed as the tags argument, with null as the alias
            // argument.
            JPushInterface.setAliasAndTags(context, null, alias);

            BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
            builder.statusBarDrawable = R.drawable.ic_notification_ticker;
            JPushInterface.setDefaultPushNotificationBuilder(builder);
        } catch (SecurityException e) {
            JkLogger.logFailure(Developer.CHAOBIN, Module.PUSH, "jpush init failed");
        }
    }

    /**
     * Dots and hyphens become underscores, for example "2.3.1-beta" gives "2_3_1_beta"; an empty
     * or null version name gives "undefined".
     */
    private static String getAlias() {
        String alias = AppUtils.getVersionName();
        if (TextUtils.isEmpty(alias)) {
            alias = "undefined";
        } else {
            alias = alias.replace('.', '_').replace('-', '_');
        }
        return alias;
    }

    public static void route(Context context, PushMessage entity) {
        // A null message cannot supply a type, so it goes straight to HomeHandler, which ignores
        // the message.
        if (entity != null) {
            createHandler(entity.getType()).handle(context, entity);
        } else {
            new HomeHandler().handle(context, entity);
        }
    }

    /**
     * Case 3 ignores the message, while cases 4, 5 and 6 read its slug, id and url; any unlisted
     * type, including 0, falls to HomeHandler.
     */
    public static PushHandler createHandler(int type) {
        PushHandler handler;

        switch (type) {
            case 1:
                //KnowledgePathDetail
                handler = new KnowledgePathHandler();
                break;
            case 2:
                //Detail
                handler = new DetailHandler();
                break;
            case 3:
                //CourseLibrary
                handler = new PushHandler() {
                    @Override
                    public void handle(Context context, PushMessage entity) {
                        ActivityCourseLib.start(context, true);
                    }
                };
                break;
            case 4:
                //ProPathDetail
                handler = new PushHandler() {
                    @Override
                    public void handle(Context context, PushMessage entity) {
                        ActivityProPathDetail.openPathDetail(context, "", entity.getSlug(), true);
                    }
                };
                break;
            case 5:
                //SeriesCourseDetail
                handler = new PushHandler() {
                    @Override
                    public void handle(Context context, PushMessage entity) {
                        ActivitySeriesCourseDetail.start(context, "", entity.getId(), true);
                    }
                };
                break;
            case 6:
                //Link
                handler = new PushHandler() {
                    @Override
                    public void handle(Context context, PushMessage entity){
                        // The current uid is passed along with the link, and the empty string
                        // fills the title argument.
                        ActivityWeb.start(context, entity.getUrl(), "", ModelFacade.getInstance().getUid(), true);
                    }
                };
                break;
            default:
                handler = new HomeHandler();
                break;
        }

        return handler;
    }

    /**
     * @param context 上下文
     * @param readyForLaunch 是否准备跳转，如果准备跳转且没有home页，就直接打开home
     * @return 是否跳转了
     */
    public static boolean openHomeIfNeeded(Context context, boolean readyForLaunch) {
        boolean isLaunched = false;
        // Home starts only when both conditions hold; it is started without a bundle and with
        // false as the last flag, unlike HomeHandler, which passes the KEY_PUSH bundle and true.
        if (readyForLaunch && !ActivityHomeV3.applyStatusBarTint()) {
            ActivityHomeV3.startHome(context, null, null, false);
            isLaunched = true;
        }
        return isLaunched;
    }

    static class HomeHandler implements PushHandler {
        @Override
        public void handle(Context context, PushMessage entity){
            Bundle bundle = new Bundle();
            // KEY_PUSH set to true tells the home screen that it was opened from a push.
            bundle.putBoolean(PushManager.KEY_PUSH, true);
            ActivityHomeV3.startHome(context, null, bundle, true);
        }
    }

    static class DetailHandler implements PushHandler {
        @Override
        public void handle(Context context, PushMessage entity){
            // An analytics event is recorded before the detail screen opens, with a fixed source
            // label and the message's id and title.
            UmengEvents2.trackEvent(context, "event_video", "");
            ActivityDetail.launch(context, entity.getId(), "Push推送进入", entity.getTitle());
        }
    }

    static class KnowledgePathHandler implements PushHandler {
        @Override
        public void handle(Context context, PushMessage entity) {
            ActivityKnowledgePath.start(context, entity.getId(), true);
        }
    }
}
