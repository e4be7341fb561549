/*
 * Sends user feedback by mail together with a report about the device. fetchData reads the
 * contact, message, subject and attachment path from the request bundle, appends the output of
 * getDeviceInfo and, for a logged-in user, the uid, and passes the text to MailSender.
 * getDeviceInfo lists build, network, display and stats-cache details, and uses getNetworkState to
 * pick how to describe the connection. Only for a mobile connection does it ask getApnInfo, which
 * tries several sources in turn for an APN name.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.brinevia.geekacademy.component.mail.MailSender;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.DataResponse;
import com.brinevia.platform.utils.ReflectionUtil;

public class FeedbackCommand extends AbstractNetworkCommand {

    /**
     * Written into both name and apn when no source yields an APN.
     */
    private static final String NOT_AVAILABLE = "N/A";
    /**
     * Every available non-mobile connection type is reported as WIFI, not only actual Wi-Fi.
     */
    public static enum NetworkState {
        NOTHING, MOBILE, WIFI
    }

    @Override
    public DataResponse<?> fetchData(Context context, Request request) throws NetworkException {
        DataResponse<?> response;

        // Any exception, including one from mail sending, becomes a false response instead of
        // being thrown.
        try {
            Bundle bundle = request.getBundle();
            String from = bundle.getString("from"); //联系方式
            String message = bundle.getString("message");//吐槽
            String subject = bundle.getString("subject");//标题
            String path = bundle.getString("attachment");//附件路径


            StringBuilder sb = new StringBuilder(64);
            sb.append("联系方式:").append(from).append("\n");
            sb.append("吐槽:").append(message).append("\n");
            sb.append("机型信息:").append("\n");
            sb.append(getDeviceInfo(context));
            // The uid line goes after the device info and is added only when logged in.
            if (ModelFacade.getInstance().isLoggedIn()) {
                sb.append("uid:").append(ModelFacade.getInstance().getUid()).append("\n");
            }
            MailSender.send(sb.toString(), subject, path);
            response = new DataResponse<Object>(true);
        } catch (Exception e) {
            e.printStackTrace();
            response = new DataResponse<Object>(false);
        }
        return response;
    }


    public static String getDeviceInfo(Context ctx) {
        StringBuilder sb = new StringBuilder();
        sb.append("feedback_version:").append("4.4.4-41a4314").append("\n");
        //发送者系统信息
        String system_version = Build.VERSION.RELEASE;
        String machine_type = Build.MODEL;
        //机器类型
        sb.append("feedback_machine_type:").append(machine_type).append("\n");
        //版本信息
        sb.append("feedback_system:").append(system_version).append("\n");
        //网络环境信息
        String netenv = "";
        // The application context is used for the system-service lookups.
        NetworkState state = getNetworkState(ctx.getApplicationContext());
        if (state == NetworkState.NOTHING) {
            netenv = "No network connection";
        } else if (state == NetworkState.WIFI) {
            netenv = "WLAN";
        } else {
            ApnInfo info = getApnInfo(ctx.getApplicationContext());
            netenv = info != null ? info.apn : "UNKNOWEN APN";
        }
        sb.append("feedback_netenv:").append(netenv).append("\n");
        //屏幕信息
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // DisplayMetrics.toString includes the density and the pixel width and height.
        sb.append("feedback_display:").append(dm.toString()).append("\n");
        //cpu信息
        sb.append("feedback_cpuinfo:").append(ModelFacade.getInstance().getStatsCache().toString()).append("\n");


        return sb.toString();
    }

    /**
     * Created lazily by getPlatformVersion and then reused by later calls.
     */
    static ReflectionUtil reflector;
    final static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * An available active network maps to MOBILE for TYPE_MOBILE and to WIFI for any other type,
     * and no available network maps to NOTHING; on the two platform versions matched below, no
     * available network reports MOBILE instead.
     */
    public static NetworkState getNetworkState(Context context) {
        NetworkState data = NetworkState.NOTHING;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        try {
            // A NullPointerException is swallowed and leaves networkInfo null, which is then
            // classified as no available network.
            networkInfo = cm.getActiveNetworkInfo();
        } catch (NullPointerException e) {
        }
        String platFormVersion = getPlatformVersion();
        if (!TextUtils.isEmpty(platFormVersion) && (platFormVersion.equals("Ophone OS 2.0") || platFormVersion.equals("OMS2.5"))) {
            if (networkInfo != null && networkInfo.isAvailable()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    data = NetworkState.MOBILE;
                } else {
                    data = NetworkState.WIFI;
                }
            } else {
                data = NetworkState.MOBILE;
            }
        } else if (networkInfo != null && networkInfo.isAvailable()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                data = NetworkState.MOBILE;
            } else {
                data = NetworkState.WIFI;
            }
        } else {
            data = NetworkState.NOTHING;
        }
        return data;
    }

    /**
     * Reads a system property by reflection; returns null if reflection throws, and the empty
     * default passed to get is returned when the property is unset.
     */
    private static String getPlatformVersion() {
        if (reflector == null) {
            reflector = new ReflectionUtil();
        }
        String version = null;
        try {
            Object o = reflector.newInstance14("android.os.SystemProperties", new Object[0]);
            version = (String) reflector.invokeMethod(o, "get", new Object[]{"apps.setting.platformversion", ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Tries the preferred APN row first, then the active network's extra info, then the operator
     * name, and finally falls back to N/A; the proxy defaults to an empty string and the port to
     * 80.
     */
    public static ApnInfo getApnInfo(Context context) {
        ApnInfo info = new ApnInfo();
        Cursor apn = null;
        try {
            // A failed query leaves the cursor null, so the code moves on to the next source.
            apn = context.getContentResolver().query(PREFERRED_APN_URI, new String[]{"name", "apn", "proxy", "port"}, null, null, null);
        } catch (Exception e) {
        }
        if (apn != null) {
            // Only the first row is read, through its name and apn columns at indices 0 and 1; the
            // proxy and port columns are requested but not read here.
            apn.moveToFirst();
            if (!apn.isAfterLast()) {
                info.name = apn.getString(0) == null ? "" : apn.getString(0).trim();
                info.apn = apn.getString(1) == null ? "" : apn.getString(1).trim();
            }
            apn.close();
        }
        if (TextUtils.isEmpty(info.apn)) {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo != null) {
                info.apn = networkInfo.getExtraInfo();
            }
        }
        if (TextUtils.isEmpty(info.apn)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            info.apn = telephonyManager.getNetworkOperatorName();
        }
        if (TextUtils.isEmpty(info.apn)) {
            // Otherwise name keeps its cursor value, or stays null when the APN came from a later
            // source.
            info.name = NOT_AVAILABLE;
            info.apn = NOT_AVAILABLE;
        }
        info.proxy = Proxy.getDefaultHost();
        info.proxy = (info.proxy == null ? "" : info.proxy);
        info.port = Proxy.getDefaultPort();
        // A port of zero or below, for example -1 when no proxy is set, is replaced by 80.
        info.port = (info.port > 0 ? info.port : 80);
        return info;
    }

    /**
     * A plain holder; its package-private constructor means it can only be created from within
     * this package, such as by getApnInfo.
     */
    public static class ApnInfo {
        public String getApn() {
            return apn;
        }

        public String getName() {
            return name;
        }

        public String getProxy() {
            return proxy;
        }

        public int getPort() {
            return port;
        }

        public String name;
        public String apn;
        public String proxy;
        public int port;

        ApnInfo() {}
    }
}
