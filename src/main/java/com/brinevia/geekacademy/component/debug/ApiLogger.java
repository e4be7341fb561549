/*
 * Writes one JSON record per reported API call into a size-bounded directory cache, and can raise
 * a notification that opens ActivityApiLog. init creates both directories and installs the single
 * instance that getInstance returns, so init must run before any other use; until then getInstance
 * returns null. The constructor reads the two switches from ModelFacade, and the setters write
 * them back as ENABLED_FLAG or DISABLED_FLAG. logRequest gathers device and network details,
 * serializes them, and stores the file under a timestamp-and-api key. It raises the writing flag
 * around the write so isWriting can tell other code to leave the files alone.
 */
package com.brinevia.geekacademy.component.debug;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.cache.disk.impl.DirectoryDiskCache;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.mail.DeviceUtils;
import com.brinevia.geekacademy.component.network.NetworkUtils;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ApiLog;
import com.brinevia.geekacademy.ui.activity.ActivityApiLog;
import com.brinevia.platform.utils.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 保存API调用的错误日志到本地，可配置
 * {@link #KEY_LOG_ENABLED}: 决定是否有效
 * {@link #KEY_NOTIFY_ENABLED}: 决定是否提示用户有可疑日志
 */
public class ApiLogger {

    /** 是否有效的标志位 */
    public static final int ENABLED_FLAG = 3;

    /** 是否无效的标志位 */
    public static final int DISABLED_FLAG = 4;

    /**
     * Shared by postNotification and cancelNotification, so each new failure notification replaces
     * the previous one and a cancel clears it.
     */
    private static final String NOTIFICATION_TAG = "ApiFailure";

    /**
     * Set only by init.
     */
    private static ApiLogger instance = null;

    /**
     * Preference key whose stored int is ENABLED_FLAG or DISABLED_FLAG for file logging;
     * KEY_NOTIFY_ENABLED below works the same way for notifications.
     */
    public static String KEY_LOG_ENABLED = "e2ad739acb5b781778fa78cfbeca3458";

    public static String KEY_NOTIFY_ENABLED = "f066738d141a29ee3de3a7d09dcf03a1";

    /**
     * Primary store that logRequest writes into; the backup store below is filled only through
     * putBackupFile.
     */
    private final DirectoryDiskCache cache;

    private final DirectoryDiskCache backupCache;

    /**
     * volatile so a thread polling isWriting sees the value set or cleared by the thread running
     * logRequest.
     */
    private volatile boolean writing;

    boolean logEnabled;

    boolean notifyEnabled;

    /**
     * Directories are created before the caches are built over them; the size limits go straight
     * to DirectoryDiskCache.
     */
    public static void init(@NonNull File dir, int maxSize, @NonNull File backupDir, int backupMaxSize) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        if (!backupDir.exists())  {
            backupDir.mkdirs();
        }
        JkLogger.debugText(Enum.Developer.CHAOBIN, Enum.Module.LOG,"dir=" + dir.getAbsolutePath());
        ApiLogger.setInstance(new ApiLogger(dir, maxSize, backupDir, backupMaxSize));
    }

    private ApiLogger(@NonNull File dir, int maxSize, @NonNull File backupDir, int backupMaxSize) {
        cache = new DirectoryDiskCache(dir, maxSize);
        backupCache = new DirectoryDiskCache(backupDir, backupMaxSize);

        // Any stored value other than DISABLED_FLAG counts as on, so a stored 3, or any other
        // number such as 0, gives true. Because the setters persist what they receive, both keys
        // are rewritten here as 3 or 4.
        setLogEnabled(ModelFacade.getInstance().getInt(KEY_LOG_ENABLED) != DISABLED_FLAG);
        setNotifyEnabled(ModelFacade.getInstance().getInt(KEY_NOTIFY_ENABLED) != DISABLED_FLAG);
    }

    private static void setInstance(ApiLogger apiLogger) {
        instance = apiLogger;
    }

    public static ApiLogger getInstance() {
        return instance;
    }

    public void putFile(String key, File file) {
        cache.put(key, file);
    }

    public File getFile(String key) {
        return cache.getFile(key);
    }

    public void putBackupFile(String key, File file) {
        backupCache.put(key, file);
    }

    public File getBackupFile(String key) {
        return backupCache.getFile(key);
    }

    public DirectoryDiskCache getCache() {
        return cache;
    }

    public DirectoryDiskCache getBackupCache() {
        return backupCache;
    }

    /**
     * Returns quietly when context is null, and any other exception or error inside is caught and
     * dropped, so callers never see a failure from logging.
     */
    public void logRequest(Context context, String api, Bundle params, String data){
        try {
            if (context == null) {
                JkLogger.debugText(Enum.Developer.CHAOBIN, Enum.Module.LOG,"skip log for context = null");
                return;
            }

            // Stays an empty string rather than null when there are no params.
            String queryString = "";
            if (params != null) {
                queryString = NetworkUtils.toQueryString(params);
            }
            String network = NetworkUtils.getNetworkState(context).toString();
            String device = Build.MODEL;
            String ip = DeviceUtils.getIpAddress();
            String display = AppUtils.getScreenWidth(context) + "*" + AppUtils.getScreenHeight(context);
            // Pattern letter kk gives hours 1 to 24, so a call just after midnight reads 24:05:00,
            // not 00:05:00. The same string goes into the record and starts the file key.
            String timestamp = new SimpleDateFormat("yyyy-MM-dd/kk:mm:ss", Locale.CHINA).format(Calendar.getInstance().getTime());

            ApiLog apiLog = new ApiLog();
            apiLog.setApi(api);
            apiLog.setParams(queryString);
            apiLog.setNetwork(network);
            apiLog.setIp(ip);
            apiLog.setDevice(device);
            apiLog.setDisplay(display);
            apiLog.setTimestamp(timestamp);
            apiLog.setData(data);

            //log file
            String json = JSON.toJSONString(apiLog, true);
            // Key is the timestamp, an underscore and the api name; two calls to the same api
            // within one second produce the same key.
            String key = timestamp + "_" + api;
            File file = ApiLogger.getInstance().getFile(key);

            // Raised before the write and cleared in finally, so a failed write never leaves
            // isWriting stuck at true.
            writing = true;
            try {
                FileUtils.writeString(file.getAbsolutePath(), json, false);
                putFile(key, file);
            } finally {
                writing = false;
            }
            JkLogger.debugText(Enum.Developer.CHAOBIN, Enum.Module.LOG,"key=" + key + "\n" + json);
            // The notification text is the api name, a newline and the raw response data.
            if (notifyEnabled) {
                showFailureNotification(context, api + "\n" + data);
            }
        } catch (Throwable e) {
        }
    }

    public String getBackupPath() {
        return backupCache.getCacheDir().getAbsolutePath();
    }

    public String getPath() {
        return cache.getCacheDir().getAbsolutePath();
    }

    /**
     * Tapping opens ActivityApiLog and auto-cancel removes the notification. Request code 0 with
     * FLAG_UPDATE_CURRENT reuses one PendingIntent across notifications, and the big-text style
     * shows the whole content when expanded.
     */
    public static void showFailureNotification(Context context, String content) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(R.drawable.ic_notification_ticker)
                .setContentTitle("报告老板, 发现一条可疑日志")
                .setContentText(content)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setTicker(content)
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, ActivityApiLog.class), PendingIntent.FLAG_UPDATE_CURRENT))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(content)
                        .setBigContentTitle("报告老板, 发现一条可疑日志")
                        .setSummaryText("点击查看详情！"))
                .setAutoCancel(true);
        Notification notification = builder.build();
        postNotification(context, notification);
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static void postNotification(Context context, Notification notification) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // From API level 5 the tag-and-id form of notify exists, so the tag plus id 0 is used;
        // below that only an int id is accepted, so the tag's hashCode is used as the id.
        if (Build.VERSION.SDK_INT >= 5) {
            nm.notify(NOTIFICATION_TAG, 0, notification);
        } else {
            nm.notify(NOTIFICATION_TAG.hashCode(), notification);
        }
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void cancelNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Must match postNotification's tag and id choice, or the cancel would not find the posted
        // notification.
        if (Build.VERSION.SDK_INT >= 5) {
            nm.cancel(NOTIFICATION_TAG, 0);
        } else {
            nm.cancel(NOTIFICATION_TAG.hashCode());
        }
    }

    /**
     * 是否正在写日志文件, 写的时候不上传也不移动日志
     */
    public boolean isWriting() {
        return writing;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * Updates memory and persists at once, so the choice is read back by the constructor on the
     * next init.
     */
    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        //保存配置项
        ModelFacade.getInstance().put(KEY_LOG_ENABLED, logEnabled ? ENABLED_FLAG : DISABLED_FLAG);
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
        //保存配置项
        ModelFacade.getInstance().put(KEY_NOTIFY_ENABLED, notifyEnabled ? ENABLED_FLAG : DISABLED_FLAG);
    }
}
