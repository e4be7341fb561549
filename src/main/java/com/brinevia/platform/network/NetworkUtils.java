/*
 * Helpers for the network layer. They read connectivity from ConnectivityManager and the JVM-wide
 * HTTP proxy properties. They also turn a Bundle into a UTF-8 form-encoded query string, which
 * buildUrl appends to a URL with the right separator.
 */
package com.brinevia.platform.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 网络状态, 代理和请求参数的编码
 */
class NetworkUtils {

    enum NetworkState {
        NOTHING, WIFI, MOBILE
    }

    /**
     * 代理地址, 没有代理时host为空
     */
    static class ProxyInfo {
        String host;
        int port;
    }

    static NetworkState getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as no connection.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkState.NOTHING;
        }
        // Any connected type other than Wi-Fi, such as ethernet, is reported as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkState.WIFI : NetworkState.MOBILE;
    }

    /**
     * 系统设置的http代理
     */
    static ProxyInfo getProxyInfo(Context context) {
        ProxyInfo info = new ProxyInfo();
        // Read from system properties, so it is null when no proxy is set. The context argument is
        // not used.
        info.host = System.getProperty("http.proxyHost");
        try {
            // A missing port falls back to 80, as does a value that is not a number.
            info.port = Integer.parseInt(System.getProperty("http.proxyPort", "80"));
        } catch (NumberFormatException e) {
            info.port = 80;
        }
        return info;
    }

    /**
     * key=value&..., 值按UTF-8编码; 文件列表(TYPE_FILE_NAME)不在其中
     */
    static String encodeParams(Bundle params) {
        if (params == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            // This key is left out, so a file list is not sent as a query parameter.
            if ("TYPE_FILE_NAME".equals(key)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            try {
                // Only the value is URL-encoded; the key is written as is. Pair order follows the
                // Bundle's key set.
                sb.append(key).append('=').append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    static String buildUrl(String url, Bundle params) {
        return buildUrl(url, encodeParams(params));
    }

    /**
     * 把查询串接到url后
     */
    static String buildUrl(String url, String query) {
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        // Uses & when the URL already has a query. buildUrl("a?x=1", "y=2") gives a?x=1&y=2, and
        // with "a" it gives a?y=2.
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}
