/*
 * Application entry point that publishes itself and its application context through static fields,
 * then starts the app's components in a fixed order during onCreate. It also subscribes to the
 * shared event bus for DbUpdateMessage posts and shows them as toasts. It supplies the release
 * channel used by analytics. Code that reads instance or context must run after onCreate has
 * begun; before that both are null.
 */
package com.brinevia.geekacademy;

import android.app.Application;
import android.content.Context;

import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.cache.ImageCacheManager;
import com.brinevia.geekacademy.component.crash.CrashConfig;
import com.brinevia.geekacademy.component.debug.ApiLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.push.PushManager;
import com.brinevia.geekacademy.component.realm.RealmManager;
import com.brinevia.geekacademy.component.umeng.UmengManager;
import com.brinevia.geekacademy.controller.corev2.LocaleCache;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.ui.presentor.DbUpdateEvents;
import com.brinevia.geekacademy.ui.service.ApiLogUploadService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * 应用入口：保存全局实例，并启动各组件
 */
public class GreekApplication extends Application {

    /**
     * 发布渠道
     */
    private static final String CHANNEL = "official";
    /**
     * 10 * 1024 * 1024 = 10,485,760, passed to LocaleCache.init as the limit for the locale
     * directory under the cache dir.
     */
    private static final int LOCALE_CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * 1024 * 1024 = 1,048,576, given as the limit to both the api_log and the api_log_backup
     * directories.
     */
    private static final int API_LOG_SIZE = 1024 * 1024;

    public static GreekApplication instance;
    public static Context context;

    public static GreekApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These are set before any component starts, so the components started below can already
        // reach the application through the static fields.
        instance = this;
        context = getApplicationContext();

        // Realm configuration comes first, so every later step in this method finds it in place.
        RealmManager.configure(this);
        LocaleCache.init(new File(getCacheDir(), "locale"), LOCALE_CACHE_SIZE);
        // getDir creates the private directories if they are missing; Android gives them an app_
        // prefix.
        ApiLogger.init(getDir("api_log", MODE_PRIVATE), API_LOG_SIZE,
                getDir("api_log_backup", MODE_PRIVATE), API_LOG_SIZE);
        // Universal Image Loader must be initialised before any display request, because the app's
        // own ImageLoader hands every display to it.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ImageCacheManager.getInstance(this);
        CrashConfig.initCrashReport(this);
        UmengManager.setChannel(getChannel());
        UmengManager.initAnalytics(this);
        PushManager.init(this);
        Analytics.uploadIfDue(this);
        ApiLogUploadService.startUpload(this);
        // Registering here makes onEventMainThread below a subscriber for DbUpdateMessage events.
        EventBusHolder.getInstance().register(this);
    }

    /**
     * AppUtils.postEvent发来的提示(文字或字符串资源id), 以Toast显示
     */
    public void onEventMainThread(DbUpdateEvents.DbUpdateMessage message) {
        // An Integer payload is treated as a string resource id. Any other non-null payload is
        // shown through toString(), and a null payload shows nothing.
        if (message.getMessage() instanceof Integer) {
            AppUtils.showToastRes(this, (Integer) message.getMessage());
        } else if (message.getMessage() != null) {
            AppUtils.showToast(this, message.getMessage().toString());
        }
    }

    /**
     * 渠道号，统计与请求参数里的channel都取这里
     */
    public String getChannel() {
        return CHANNEL;
    }
}
