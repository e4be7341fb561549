/*
 * Turns user feedback into a log entry: execute reads the contact and the message from the request
 * bundle, appends device details from buildFeedbackInfo and the uid when logged in, writes the
 * text through JkLogger and posts 0 or the exception as a FeedbackEvent. buildFeedbackInfo asks
 * getNetworkState for the connection type and, on mobile, queryApnInfo for the access point name.
 * getNetworkState also checks a platform version read by reflection from
 * android.os.SystemProperties, using a lazily created static ReflectionUtil.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.platform.utils.ReflectionUtil;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;

public class FeedbackCommand extends BaseCommand2 {

    @Override
    public String getName() {
        return FeedbackCommand.class.getCanonicalName();
    }

    /**
     * Produces newline-separated key:value lines for app version, device model, OS release and
     * network environment; the version line is left out when the package lookup throws.
     */
    public static String buildFeedbackInfo(Context applicationContext) {

        StringBuilder result = new StringBuilder();

        try {
            PackageInfo pi = applicationContext.getPackageManager().getPackageInfo(
                   applicationContext.getPackageName(), 0);
            result.append("feedback_version:").append(pi.versionName).append("\n");
        } catch (Exception e){
        }
        
        String sysVersion = Build.VERSION.RELEASE;
        String machineType = Build.MODEL;
        
        result.append("feedback_machine_type:").append(machineType).append("\n");
        result.append("feedback_system:").append(sysVersion).append("\n");

        // Kept when the state is NOTHING; WIFI replaces it with "WLAN" and MOBILE with the APN
        // that queryApnInfo finds.
        String netInfo = "No network connection";

        NetworkState state = getNetworkState(applicationContext
                .getApplicationContext());
        if (state == NetworkState.NOTHING) {

        } else if (state == NetworkState.WIFI) {
            netInfo = "WLAN";
        } else {
            ApnInfo apnInfo = queryApnInfo(applicationContext
                    .getApplicationContext());
            if (apnInfo != null) {
                netInfo = apnInfo.getApn();
            } else {
                netInfo = "UNKNOWEN APN";
            }
        }
        // 网络环境
        result.append("feedback_netenv:").append(netInfo).append("\n");
        return result.toString();
    }

    /**
     * Shared by all calls and created on first use in getPlatformVersion.
     */
    static ReflectionUtil reflector;

    /**
     * Calls SystemProperties.get through reflection, passing an empty default; any exception from
     * the reflective calls is printed and null is returned.
     */
    private static String getPlatformVersion() {
        String ver = null;
        if (reflector == null) {
            reflector = new ReflectionUtil();
        }
        try {
            Object sysProperties = reflector.newInstance14(
                    "android.os.SystemProperties",
                    new Object[0]
            );

            ver = (String) reflector.invokeMethod(
                    sysProperties,
                    "get",
                    new Object[]{"apps.setting.platformversion", ""}
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ver;
    }

    private static final String NOT_AVAILABLE = "N/A";

    final static Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    public static class ApnInfo {

        ApnInfo() {
        }

        public String getApn() {
            return this.apn;
        }

        public String getName() {
            return this.name;
        }

        public int getPort() {
            return this.port;
        }

        public String getProxy() {
            return this.proxy;
        }

        public String name;
        public String apn;
        public String proxy;
        public int port;
    }

    public enum NetworkState {
        NOTHING, MOBILE, WIFI
    }

    /**
     * Fills apn through a chain of fallbacks: the first row of the preferred-APN provider, then
     * the active network's extra info, then the operator name, and finally "N/A" for both name and
     * apn. Only name and apn are read from the cursor; proxy and port come from the default proxy
     * settings, with an empty host and port 80 when none is set. A new ApnInfo is always returned.
     */
    public static ApnInfo queryApnInfo(Context context) {
        ApnInfo apn = new ApnInfo();
        Cursor cursor = null;
        try {
            // A query failure leaves cursor null, so the lookup falls through to the other
            // sources.
            cursor = context.getContentResolver().query(PREFERRED_APN_URI, new String[] {
                    "name", "apn", "proxy", "port"
            }, null, null, null);
        } catch (Exception e) {
        }
        if (cursor != null) {
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                apn.name = cursor.getString(0) == null ? "" : cursor.getString(0)
                        .trim();
                apn.apn = cursor.getString(1) == null ? "" : cursor.getString(1)
                        .trim();
            }
            cursor.close();
        }
        if (TextUtils.isEmpty(apn.apn)) {

            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo connNet = connMgr.getActiveNetworkInfo();
            if (connNet != null) {
                apn.apn = connNet.getExtraInfo();
            }
        }
        if (TextUtils.isEmpty(apn.apn)) {
            TelephonyManager telMgr = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            apn.apn = telMgr.getNetworkOperatorName();
        }
        if (TextUtils.isEmpty(apn.apn)) {
            apn.name = NOT_AVAILABLE;
            apn.apn = NOT_AVAILABLE;
        }

        apn.proxy = Proxy.getDefaultHost();
        apn.proxy = TextUtils.isEmpty(apn.proxy) ? "" : apn.proxy;
        apn.port = Proxy.getDefaultPort();
        apn.port = apn.port > 0 ? apn.port : 80;

        return apn;
    }

    /**
     * Network type 0 is ConnectivityManager.TYPE_MOBILE, and every other available type, not only
     * Wi-Fi, is reported as WIFI. A missing connectivity service leaves info null and, outside the
     * two special platform versions, gives NOTHING.
     */
    public static NetworkState getNetworkState(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            info = connectivity.getActiveNetworkInfo();
        } catch (NullPointerException e) {
        }

        String ver = getPlatformVersion();
        // 特定平台版本下无可用网络时按移动网络处理
        if (!TextUtils.isEmpty(ver)
                && (ver.equals("Ophone OS 2.0") || ver.equals("OMS2.5"))) {
            if (info != null && info.isAvailable()) {
                return (info.getType() == 0) ? NetworkState.MOBILE : NetworkState.WIFI;
            }
            return NetworkState.MOBILE;
        }

        if (info != null && info.isAvailable()) {
            return (info.getType() == 0) ? NetworkState.MOBILE : NetworkState.WIFI;
        }
        return NetworkState.NOTHING;
    }

    /**
     * A missing bundle or any other exception is printed and posted; null contact or message
     * values appear as the text "null" in the entry.
     */
    @Override
    public void execute(Context context, GreekRequest request) {
        try {
            Bundle params = request.getBundle();
            String contact = params.getString("from");
            String message = params.getString("message");

            StringBuilder builder = new StringBuilder(64);
            builder.append("联系方式:").append(contact).append("\n")
                    .append("吐槽:").append(message).append("\n")
                    .append("机型信息:").append("\n")
                    .append(buildFeedbackInfo(context));

            if (ModelFacade.getInstance().isLoggedIn()){
                builder.append("uid:").append(ModelFacade.getInstance().getUid()).append("\n");
            }

            JkLogger.logInfo(com.brinevia.geekacademy.component.debug.Enum.Developer.CHAOBIN, com.brinevia.geekacademy.component.debug.Enum.Module.NET, builder.toString());


            postResult(0);
        }catch (Exception e){
            e.printStackTrace();
            postResult(e);
        }
    }

    @Override
    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        return (T) new FeedbackEvent();
    }

    public static class FeedbackEvent extends SimpleStateEvent<Byte>{

        private static final long serialVersionUID = 1L;
    }
}
