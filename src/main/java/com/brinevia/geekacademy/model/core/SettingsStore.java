/*
 * Keeps user preferences (internal storage, auto play, watching and downloading on mobile data,
 * push) in one private SharedPreferences file, along with a log upload time, a per-user flag and
 * config refresh bookkeeping. Each getter reads one key with a fixed default, and each setter
 * writes one key with apply(). The disk write is therefore asynchronous, but later reads in the
 * process see the new value at once. The refresh methods share three keys. setRefreshInterval
 * stores the period, markRefreshed stamps the time, setForceRefresh overrides both, and
 * needsRefresh combines them.
 */
package com.brinevia.geekacademy.model.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户设置(播放, 下载, 推送, 存储位置)以及配置刷新的时间
 */
public class SettingsStore {

    private static final String PREFS_NAME = "settings";
    private static final String KEY_SAVE_INTERNAL = "save_internal";
    private static final String KEY_AUTO_PLAY = "auto_play";
    private static final String KEY_WATCH_UNDER_MOBILE = "watch_under_mobile";
    private static final String KEY_DOWNLOAD_UNDER_MOBILE = "download_under_mobile";
    private static final String KEY_RECEIVE_PUSH = "receive_push";
    private static final String KEY_LOG_UPLOAD_TIME = "log_upload_time";
    private static final String KEY_USER_FLAG = "user_flag_";
    private static final String KEY_FORCE_REFRESH = "config_force_refresh";
    private static final String KEY_REFRESHED_AT = "config_refreshed_at";
    private static final String KEY_REFRESH_INTERVAL = "config_refresh_interval";

    private final SharedPreferences prefs;

    public SettingsStore(Context context) {
        // The application context is used so the store never holds on to an Activity that a caller
        // passes in.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Defaults when a key was never written: internal storage, auto play and push are on, while
     * watching and downloading on mobile data are off.
     */
    public boolean isSaveInternal() {
        return prefs.getBoolean(KEY_SAVE_INTERNAL, true);
    }

    public void setSaveInternal(boolean saveInternal) {
        prefs.edit().putBoolean(KEY_SAVE_INTERNAL, saveInternal).apply();
    }

    public boolean isAutoPlay() {
        return prefs.getBoolean(KEY_AUTO_PLAY, true);
    }

    public void setAutoPlay(boolean autoPlay) {
        prefs.edit().putBoolean(KEY_AUTO_PLAY, autoPlay).apply();
    }

    public boolean isWatchUnderMobile() {
        return prefs.getBoolean(KEY_WATCH_UNDER_MOBILE, false);
    }

    public void setWatchUnderMobile(boolean watch) {
        prefs.edit().putBoolean(KEY_WATCH_UNDER_MOBILE, watch).apply();
    }

    public boolean isDownloadUnderMobile() {
        return prefs.getBoolean(KEY_DOWNLOAD_UNDER_MOBILE, false);
    }

    public void setDownloadUnderMobile(boolean download) {
        prefs.edit().putBoolean(KEY_DOWNLOAD_UNDER_MOBILE, download).apply();
    }

    public boolean isReceivePush() {
        return prefs.getBoolean(KEY_RECEIVE_PUSH, true);
    }

    public void setReceivePush(boolean receive) {
        prefs.edit().putBoolean(KEY_RECEIVE_PUSH, receive).apply();
    }

    public long getLogUploadTime() {
        // 0 means no upload time has been recorded yet.
        return prefs.getLong(KEY_LOG_UPLOAD_TIME, 0);
    }

    public void setLogUploadTime(long time) {
        prefs.edit().putLong(KEY_LOG_UPLOAD_TIME, time).apply();
    }

    /**
     * 记下当前用户已经做过课程选择
     */
    public void markCurrentUserFlag() {
        // The key is the prefix plus the current uid, so uid 42 gives "user_flag_42" and each user
        // has a separate flag.
        prefs.edit().putBoolean(KEY_USER_FLAG + ModelFacade.getInstance().getUid(), true).apply();
    }

    public void setForceRefresh(boolean force) {
        prefs.edit().putBoolean(KEY_FORCE_REFRESH, force).apply();
    }

    public void markRefreshed() {
        prefs.edit().putLong(KEY_REFRESHED_AT, System.currentTimeMillis()).apply();
    }

    /**
     * @param expires 配置的有效期(秒)
     */
    public void setRefreshInterval(long expires) {
        // Seconds are turned into milliseconds so needsRefresh can compare them with differences
        // of currentTimeMillis; for example, 3600 is stored as 3,600,000.
        prefs.edit().putLong(KEY_REFRESH_INTERVAL, expires * 1000).apply();
    }

    /**
     * 强制刷新, 从未刷新过, 或距上次刷新已超过有效期时需要刷新
     */
    public boolean needsRefresh() {
        long refreshedAt = prefs.getLong(KEY_REFRESHED_AT, 0);
        // If no interval was ever stored, the default of 0 makes the elapsed test always true. In
        // the normal case, with a refresh at 1,000,000 ms, an interval of 3,600,000 and now at
        // 4,000,000, 3,000,000 has elapsed, so the result is false unless forced. markRefreshed
        // does not clear the force flag; only setForceRefresh(false) does.
        return prefs.getBoolean(KEY_FORCE_REFRESH, false) || refreshedAt == 0
                || System.currentTimeMillis() - refreshedAt >= prefs.getLong(KEY_REFRESH_INTERVAL, 0);
    }
}
