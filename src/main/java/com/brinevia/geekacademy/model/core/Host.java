/*
 * Keeps the singleton's server address and everything derived from it. getInstance restores a
 * saved address and build type, or falls back to the release entry. apply recomputes the config
 * URLs from baseUrl each time the address changes. switchHost and switchApi persist the choice,
 * clear the global config and force a refresh. resolve rewrites hard-coded URLs while a switch is
 * active.
 */
package com.brinevia.geekacademy.model.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.brinevia.geekacademy.GreekApplication;

/**
 * 服务器地址. baseUrl为域名或ip:端口(可带http://或https://), 其余地址都由它得出;
 * 调试面板切换的地址保存在本地, 之后的每个请求都使用它.
 */
public class Host {

    private static final String PREFS_NAME = "host";
    private static final String KEY_BASE_URL = "base_url";
    private static final String KEY_BUILD_TYPE = "build_type";
    /**
     * 代码中写死的本产品域名都以此结尾, 切换地址后一并指向切换后的地址
     */
    private static final String OWN_DOMAIN = ".example";
    /**
     * 微博登录后取用户资料的接口, 切换地址后同样指向切换后的地址
     */
    private static final String WEIBO_API = "api.weibo.com";

    public enum BaseApi {
        V3_RELEASE("api.academy.example", "1"),
        V3_DEBUG("test.api.academy.example", "0"),
        V3_DEVELOP("dev.api.academy.example", "2");

        private final String url;
        private final String buildType;

        BaseApi(String url, String buildType) {
            this.url = url;
            this.buildType = buildType;
        }

        public String getUrl() {
            return url;
        }
    }

    private static Host instance;

    /**
     * 域名或ip:端口
     */
    public String baseUrl;
    /**
     * v3配置的地址
     */
    public String v3Url;
    /**
     * v1/v2配置的地址
     */
    public String url;
    /**
     * 日志接口的地址前缀, 这类请求不带用户信息
     */
    public String logUrl;
    /**
     * "1" release, "0" debug, 其他 develop
     */
    public String buildType;
    /**
     * 是否显示调试入口
     */
    public boolean enabled;

    /**
     * 是否切换过地址
     */
    private boolean switched;

    public static synchronized Host getInstance() {
        if (instance == null) {
            instance = new Host();
            Context context = GreekApplication.getInstance();
            // If the application object is not ready yet, nothing is read and the release defaults
            // apply.
            SharedPreferences prefs = context == null ? null
                    : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String saved = prefs == null ? null : prefs.getString(KEY_BASE_URL, null);
            String type = prefs == null ? null : prefs.getString(KEY_BUILD_TYPE, null);
            // Only a non-empty saved address counts as switched; the build type is restored
            // independently of it.
            instance.switched = !TextUtils.isEmpty(saved);
            instance.apply(instance.switched ? saved : BaseApi.V3_RELEASE.getUrl(),
                    type == null ? BaseApi.V3_RELEASE.buildType : type);
        }
        return instance;
    }

    private void apply(String address, String type) {
        baseUrl = address;
        buildType = type;
        String root = root();
        v3Url = root + "/v3/common/config";
        url = root + "/v2/common/config";
        // The log URL always uses the fixed domain, not the switched address.
        logUrl = "http://log" + OWN_DOMAIN;
        // Only build type "1" hides the debug entry.
        enabled = !"1".equals(type);
    }

    /**
     * 带协议的根地址, 未写协议时用https
     */
    private String root() {
        String root = baseUrl.startsWith("http://") || baseUrl.startsWith("https://")
                ? baseUrl : "https://" + baseUrl;
        return root.endsWith("/") ? root.substring(0, root.length() - 1) : root;
    }

    /**
     * 切换到输入的地址(如 127.0.0.1:8080 或 http://127.0.0.1:8080), 保存后立即生效,
     * 并丢弃旧地址的配置, 下次请求时重新获取
     */
    public void switchHost(Context context, String address) {
        switched = true;
        // A typed-in address is always saved with build type "2".
        save(context, address.trim(), "2");
    }

    public void switchApi(Context context, BaseApi api) {
        // Choosing the release entry turns switching off, so resolve stops rewriting URLs and save
        // stores no address.
        switched = api != BaseApi.V3_RELEASE;
        save(context, api.getUrl(), api.buildType);
    }

    private void save(Context context, String address, String type) {
        apply(address, type);
        // Storing a null address removes the key, so the next start falls back to the release
        // default.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_BASE_URL, switched ? address : null)
                .putString(KEY_BUILD_TYPE, type).apply();
        // Clearing the global config makes ConfigStore.loadV3 load it again for the new address.
        ModelFacade.getInstance().updateConfig(null);
        new SettingsStore(context).setForceRefresh(true);
    }

    /**
     * 地址切换后, 指向本产品域名(如配置之外写死的wiki地址)或微博接口的请求改发到切换后的地址
     */
    public String resolve(String requestUrl) {
        if (!switched || TextUtils.isEmpty(requestUrl)) {
            return requestUrl;
        }
        Uri uri = Uri.parse(requestUrl);
        String host = uri.getHost();
        // Reads as: host is null, or (host is not in the product domain and is not the Weibo API);
        // only hosts outside that condition are rewritten.
        if (host == null || !host.endsWith(OWN_DOMAIN) && !host.equals(WEIBO_API)) {
            return requestUrl;
        }
        String rest = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        if (uri.getEncodedQuery() != null) {
            rest += "?" + uri.getEncodedQuery();
        }
        return root() + rest;
    }
}
