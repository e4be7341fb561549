/*
 * Process-wide singleton that holds the active v3 config, the signed-in user and a key-value
 * store, and sends API requests. The constructor restores the saved user into UserSession and
 * reloads the saved profile, so the first getInstance call reads from disk. The user and profile
 * are kept in memory and mirrored as fastjson JSON in the model_facade preferences file, while the
 * config lives only in a static volatile field. All user accessors delegate to UserSession, so
 * they reflect whatever saveUserInfo last set.
 */
package com.brinevia.geekacademy.model.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.component.network.NetworkClient;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.model.entity.ConfigDataV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.UserInfoData;
import com.brinevia.geekacademy.model.entityV3.UserProfileResponse;

import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 全局数据入口: 当前配置(UrlDataV3), 当前用户, 键值存储, 以及api请求的发送
 */
public class ModelFacade {

    private static final String PREFS_NAME = "model_facade";
    private static final String KEY_USER_INFO = "model_user_info";
    private static final String KEY_PROFILE = "model_user_profile";

    private static ModelFacade instance;

    /**
     * 当前生效的配置, 由updateConfig设置
     */
    private static volatile UrlDataV3 urlData;

    /**
     * Only lock and unlock touch this lock, and callers must pair them, since a ReentrantLock
     * counts each hold separately.
     */
    private final ReentrantLock configLock = new ReentrantLock();

    private final Context context;

    private UserProfileResponse.UserProfile profile;

    private ModelFacade(Context context) {
        this.context = context;
        // 恢复上次保存的登录用户
        String json = prefs().getString(KEY_USER_INFO, null);
        // A corrupt saved user is printed and skipped, so the facade still starts, with an empty
        // session.
        if (!TextUtils.isEmpty(json)) {
            try {
                UserSession.getInstance().addUser(JSON.parseObject(json, UserInfo.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String profileJson = prefs().getString(KEY_PROFILE, null);
        if (!TextUtils.isEmpty(profileJson)) {
            profile = JSON.parseObject(profileJson, UserProfileResponse.UserProfile.class);
        }
    }

    public static synchronized ModelFacade getInstance() {
        if (instance == null) {
            // Built lazily from the application object; because construction reads preferences,
            // the first call does disk work.
            instance = new ModelFacade(GreekApplication.getInstance());
        }
        return instance;
    }

    private SharedPreferences prefs() {
        // Opened again on every call; Android caches the instance per file name, so this stays
        // cheap.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 请求: url, 方法(0 GET, 1 POST)和参数
     */
    public static class ApiRequest {
        private final String url;
        private final int method;
        private final Bundle params = new Bundle();

        public ApiRequest(String url, int method) {
            this.url = url;
            this.method = method;
        }

        public String getUrl() {
            return url;
        }

        public int getMethod() {
            return method;
        }

        public Bundle getParams() {
            return params;
        }

        /**
         * 去掉值为空的参数
         */
        public void prepare() {
            // The keys are copied to an array first, because removing entries from the Bundle
            // while iterating its live key set would fail.
            for (String key : params.keySet().toArray(new String[0])) {
                if (params.get(key) == null) {
                    params.remove(key);
                }
            }
        }
    }

    // ---------------------------------------------------------------- config

    public static UrlDataV3 getUrlData() {
        return urlData;
    }

    public void updateConfig(ConfigDataV3 config) {
        // Passing null clears the active config, so ConfigStore.loadV3 reloads it on its next
        // call.
        urlData = config == null ? null : config.getData();
    }

    public void setUrlData(UrlDataV3 data) {
        urlData = data;
    }

    public void lock() {
        configLock.lock();
    }

    public void unlock() {
        configLock.unlock();
    }

    public static <T> T parseJson(String json, Class<T> cls) {
        return JSON.parseObject(json, cls);
    }

    // ---------------------------------------------------------------- network

    /**
     * 发送请求, 返回响应体. 地址经Host的设置改写, 0为GET, 其余为POST
     */
    public String executeRequest(ApiRequest request) throws NetworkException {
        // The URL is rewritten through Host before sending, so a switched server also receives the
        // hard-coded product and Weibo URLs.
        String url = Host.getInstance().resolve(request.getUrl());
        NetworkClient client = NetworkClient.getInstance(context);
        // Only 0 means GET; 1 and every other value are sent as POST.
        if (request.getMethod() == 0) {
            return client.getWithParams(url, request.getParams());
        }
        return client.post(url, request.getParams());
    }

    public String fetch(ApiRequest request) throws NetworkException {
        return executeRequest(request);
    }

    public String request(ApiRequest request) throws NetworkException {
        return executeRequest(request);
    }

    public String sendRequest(ApiRequest request) throws NetworkException {
        return executeRequest(request);
    }

    // ---------------------------------------------------------------- key-value store

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        // Integer, Long, Boolean and Float keep their type. Anything else is stored as text, so a
        // Double 1.5 becomes "1.5". A null value reaches putString, which removes the key.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * 未保存时返回""
     */
    public String getString(String key) {
        // Reads through getAll, so a value of any stored type comes back as text; for example, an
        // int 5 comes back as "5".
        Object value = prefs().getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public int getInt(String key) {
        Object value = prefs().getAll().get(key);
        // Numbers are narrowed with intValue, so a stored long is truncated to 32 bits. Strings
        // are parsed: "12" gives 12, while "abc" or a missing key gives 0.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getLong(String key) {
        Object value = prefs().getAll().get(key);
        // Follows the same rules as getInt with 64-bit values; a stored float is truncated toward
        // zero, so 2.7f gives 2.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- user

    /**
     * 保存登录用户(内存和本地), 用户为空或无uid时视为退出
     */
    public void saveUserInfo(UserInfo userInfo) {
        UserSession session = UserSession.getInstance();
        if (userInfo == null) {
            // A visitor is created only when someone was in the session; an empty session stays
            // empty.
            if (session.getUserInfo() != null) {
                // 无uid的用户即访客
                UserInfo visitor = new UserInfo();
                visitor.setData(new UserInfoData());
                session.replaceUser(visitor);
            }
            // Deletes both the saved user and the saved profile and clears the in-memory profile,
            // so the next start comes up logged out.
            prefs().edit().remove(KEY_USER_INFO).remove(KEY_PROFILE).apply();
            profile = null;
            return;
        }
        // addUser is used for the first user and replaceUser afterwards; the profile is left as it
        // is.
        if (session.getUserInfo() == null) {
            session.addUser(userInfo);
        } else {
            session.replaceUser(userInfo);
        }
        prefs().edit().putString(KEY_USER_INFO, JSON.toJSONString(userInfo)).apply();
    }

    public UserInfo getUserInfo() {
        return UserSession.getInstance().getUserInfo();
    }

    public boolean isLoggedIn() {
        return UserSession.getInstance().isLoggedIn();
    }

    public String getUid() {
        return UserSession.getInstance().getUid();
    }

    /**
     * 登录token, 参与请求签名
     */
    public String getLoginToken() {
        return UserSession.getInstance().getToken();
    }

    /**
     * 用户名
     */
    public String getUserName() {
        return UserSession.getInstance().getUname();
    }

    public String getDisplayName() {
        return UserSession.getInstance().getUname();
    }

    /**
     * 头像地址
     */
    public String getAvatarUrl() {
        return UserSession.getInstance().getAvatar();
    }

    /**
     * 网页打开时带上的用户id
     */
    public String getUserToken() {
        // Returns the uid, the same value as getUid.
        return UserSession.getInstance().getUid();
    }

    public boolean isVip() {
        return UserSession.getInstance().isVip();
    }

    /**
     * 会员(显示会员标识)
     */
    public boolean isAutoPlay() {
        // Each of these accessors returns the UserSession flag named in its body, whatever the
        // method name suggests; isAutoPlay returns the same value as isVip.
        return UserSession.getInstance().isVip();
    }

    /**
     * 会员已过期(显示续费)
     */
    public boolean isNotifyEnabled() {
        return UserSession.getInstance().isVipExpired();
    }

    /**
     * 非会员(显示购买)
     */
    public boolean isSocialBound() {
        return UserSession.getInstance().isUnauthorized();
    }

    /**
     * 已设置个性化课程
     */
    public boolean isVerified() {
        return UserSession.getInstance().isCustomBound();
    }

    /**
     * 已绑定手机
     */
    public boolean isDownloadAllowed() {
        return UserSession.getInstance().isPhoneBound();
    }

    /**
     * 已绑定邮箱
     */
    public boolean isPushEnabled() {
        return UserSession.getInstance().isEmailBound();
    }

    public UserProfileResponse.UserProfile getProfile() {
        return profile;
    }

    public void saveProfile(UserProfileResponse.UserProfile profile) {
        this.profile = profile;
        // Stored as JSON so the constructor can restore it on the next start.
        prefs().edit().putString(KEY_PROFILE, JSON.toJSONString(profile)).apply();
    }

    /**
     * 把修改的字段(json对象)合入当前资料
     */
    public void updateProfileFromJson(String items) {
        if (TextUtils.isEmpty(items)) {
            return;
        }
        // Starts from the current profile as a JSON object (or an empty one), then lets each
        // incoming key override it. Example: profile {nickname:a, city:b} plus items {city:c}
        // saves {nickname:a, city:c}.
        JSONObject merged = profile == null ? new JSONObject() : (JSONObject) JSON.toJSON(profile);
        for (Map.Entry<String, Object> entry : JSON.parseObject(items).entrySet()) {
            merged.put(entry.getKey(), entry.getValue());
        }
        saveProfile(merged.toJavaObject(UserProfileResponse.UserProfile.class));
    }

    /**
     * 设备cpu信息
     */
    public String getStatsCache() {
        // Example result: "qcom, 8 cores", where the count is the number of processors the runtime
        // reports as available.
        return Build.HARDWARE + ", " + Runtime.getRuntime().availableProcessors() + " cores";
    }
}
