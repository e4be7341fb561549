/*
 * Static helpers for connectivity and URLs. They classify the active network through
 * ConnectivityManager, build URL-encoded query strings from Bundles and append them to URLs while
 * keeping any #fragment last, look up the carrier APN and system proxy, and log requests through
 * JkLogger. No state is shared between calls except constants and the public userAgent field.
 */
package com.brinevia.geekacademy.component.network;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class NetworkUtils {
    public static final String TYPE_FILE_NAME_KEY = "TYPE_FILE_NAME";
    public static final String GZIP_FILE_NAME_KEY = "GZIP_FILE_NAME";

    //默认UA
    public static String userAgent = "Mozilla/5.0 (X11; U; Linux x86_64; en-US; rv:1.9.1.4) Gecko/20091111 Gentoo Firefox/3.5.4";

    /**
     * 网络连接状态
     */
    public enum NetworkState{
        MOBILE, WIFI, NOTHING
    }

    /**
     * 首选APN的查询地址
     */
    private static final Uri APN_URI = Uri.parse("content://telephony/carriers/preferapn");
    /**
     * Used for both the APN name and the apn when every lookup below comes back empty.
     */
    private static final String NOT_AVAILABLE = "N/A";

    /**
     * 获取网络类型
     *
     * @param context
     * @return
     */
    public static NetworkState getNetworkState(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取网络连接管理的对象
        NetworkInfo info = cm.getActiveNetworkInfo();

        // Any available network that is not TYPE_MOBILE reports WIFI, including other types such
        // as ethernet.
        if (info != null && info.isAvailable()) {
            if(info.getType() == ConnectivityManager.TYPE_MOBILE){
                return NetworkState.MOBILE;
            }else{
                return NetworkState.WIFI;
            }
        }
        return NetworkState.NOTHING;
    }

    /**
     * 判断当前网络是否是Wifi。
     *
     * @param context
     * @return 是否是Wifi。
     */
    public static boolean isWifi(Context context) {
        // Unlike getNetworkState, this skips the isAvailable check and turns any exception into
        // false.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * 网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context){
        return getNetworkState(context) != NetworkState.NOTHING;
    }

    /**
     * get URL with query.
     *
     * @param baseUrl The API URL.
     * @param params  Query parameters.
     * @return Processed URL string.
     */
    public static String appendQuery(String baseUrl, Bundle params) {
        return appendQueryString(baseUrl, toQueryString(params));
    }

    /**
     * get URL with query.
     *
     * @param baseUrl The API URL.
     * @param params  Query parameters.
     * @return Processed URL string.
     */
    public static String appendQueryParams(String baseUrl, Bundle params) {
        // Does exactly the same as appendQuery.
        return appendQueryString(baseUrl, toQueryString(params));
    }

    /**
     * Append a given query string to url
     *
     * @param baseUrl     The API URL(with or without query).
     * @param queryString String to append.
     * @return Processed URL string.
     */
    public static String appendQueryString(String baseUrl, String queryString) {
        // An empty query returns baseUrl unchanged; an empty baseUrl with a non-empty query
        // returns "".
        if (!TextUtils.isEmpty(queryString)) {
            String result = "";
            String url = baseUrl;
            if (TextUtils.isEmpty(baseUrl)) {
                // no url, no query.
            } else {
                String fragment = null;
                if (baseUrl.contains("#")) {
                    // The URL is split at the first '#', and the fragment is added back after the
                    // query.
                    int fragmentIndex = baseUrl.indexOf("#");
                    fragment = baseUrl.substring(fragmentIndex);
                    url = baseUrl.substring(0, fragmentIndex);
                }
                // A '?' that is not the last character means a query already exists. Examples:
                // "a?x=1" becomes "a?x=1&y=2", "a?" becomes "a?y=2", "a" becomes "a?y=2", and
                // "a?x=1#f" becomes "a?x=1&y=2#f".
                if (url.indexOf('?') != -1 &&
                        url.indexOf('?') != url.length() - 1) {
                    result = url + "&" + queryString;
                } else {
                    result = url + (url.endsWith("?") ? "" : "?") + queryString;
                }
                if (!TextUtils.isEmpty(fragment)) {
                    result += fragment;
                }
            }
            baseUrl = result;
        }
        return baseUrl;
    }

    /**
     * Formats key-value pairs to a query string.
     *
     * @param parameters Key-value pairs to format.
     * @return Query string: "key1=value1&key2=value2"
     */
    public static String toQueryString(Bundle parameters) {
        if (parameters == null) {
            return "";
        }
        StringBuilder buff = new StringBuilder();
        boolean firstParam = true;
        // Pairs follow the Bundle's keySet iteration order, not sorted order; a null value turns
        // into the string "null" before encoding.
        for (String key : parameters.keySet()) {
            if (firstParam) {
                firstParam = false;
            } else {
                buff.append("&");
            }
            String value = String.valueOf(parameters.get(key));

            String encodedKey = urlEncode(key);
            String encodedValue = urlEncode(value);
            String param = encodedKey + "=" + encodedValue;

            buff.append(param);
        }
        return buff.toString();
    }

    /**
     * Null or empty input gives ""; URLEncoder writes spaces as '+'. UTF-8 is always supported, so
     * the empty catch is not reached in practice.
     */
    private static String urlEncode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String encoded = "";
        try {
            encoded = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return encoded;
    }


    /**
     * Result holder filled only by getApnInfo; its constructor is package-private, so outside code
     * only reads it.
     */
    public static class ApnInfo {
        public String name;
        public String apn;
        public String proxyHost;
        public int proxyPort;

        public String getApn() {
            return apn;
        }

        public String getName() {
            return name;
        }

        public int getPort() {
            return proxyPort;
        }

        public String getProxyHost() {
            return proxyHost;
        }

        ApnInfo() {
        }
    }

    public static ApnInfo getApnInfo(Context context) {
        ApnInfo info = new ApnInfo();
        Cursor c = null;
        try {
            // Any exception from the content query is swallowed, leaving c null, so the network
            // and telephony fallbacks below take over.
            c = context.getContentResolver().query(APN_URI, new String[]{
                    "name", "apn", "proxy", "port"}, null, null, null);
        } catch (Exception e) {
        }
        if (c != null) {
            // Only the first row's name and apn are read, and each is trimmed with null turned
            // into "".
            c.moveToFirst();
            if (!c.isAfterLast()) {
                info.name = (c.getString(0) == null) ? "" : c.getString(0).trim();
                info.apn = (c.getString(1) == null) ? "" : c.getString(1).trim();
            }
            c.close();
        }

        // Fallback chain for apn: preferred-APN row, then the active network's extra info, then
        // the operator name, then N/A.
        if (TextUtils.isEmpty(info.apn)) {
            NetworkInfo ni = ((ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (ni != null) {
                info.apn = ni.getExtraInfo();
            }
        }

        if (TextUtils.isEmpty(info.apn)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            info.apn = tm.getNetworkOperatorName();
        }

        if (TextUtils.isEmpty(info.apn)) {
            info.name = NOT_AVAILABLE;
            info.apn = NOT_AVAILABLE;
        }

        // The host becomes "" when no proxy is set, and a non-positive port is replaced by 80.
        info.proxyHost = Proxy.getDefaultHost();
        info.proxyHost = TextUtils.isEmpty(info.proxyHost) ? "" : info.proxyHost;
        info.proxyPort = Proxy.getDefaultPort();
        info.proxyPort = info.proxyPort > 0 ? info.proxyPort : 80;

        return info;
    }

    public static void logRequest(String url, Bundle data) {
        // Writes two log entries, one for the URL and one for the parameters, to the NET module.
        JkLogger.log(Developer.CHAOBIN, Module.NET, "Request url:" + url);
        JkLogger.log(Developer.CHAOBIN, Module.NET, "Post data:\n" + toLogString(data));
    }

    /** 仅用于输出日志 */
    public static String toLogString(Bundle params) {
        // Writes one key=value per line; a null or empty bundle gives "".
        if(params != null && params.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for(String key : params.keySet()) {
                sb.append(key).append("=").append(String.valueOf(params.get(key))).append("\n");
            }
            return sb.toString();
        }
        return "";
    }
}
