/*
 * Collects the URL and timing of one network request, prints errors to the debug log and sends
 * step-by-step statistics reports to the host's base URL. A caller creates one instance per
 * request, fills the URL and timestamps through the chained setters, then calls reportSequence or
 * markFlushDone. Each report builds an ApiRequest to baseUrl carrying the device parameters from
 * buildCommonParams, the step label and, for timed steps, start, end and duration. Nothing is
 * reported when the URL is null or begins with baseUrl, so requests to the reporting host itself
 * produce no reports.
 */
package com.brinevia.geekacademy.component.network;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.DeviceUtils;
import com.brinevia.platform.utils.Md5;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.core.ModelFacade.ApiRequest;
import com.brinevia.geekacademy.model.core.Host;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网络日志类，打印网络过程中的错误，并上报各步骤的统计日志
 */
public class NetLogger {

    /**
     * Sent unchanged as the sig parameter of every report.
     */
    private static final String signature = "YOUR_SIGNATURE";

    /**
     * Captured once in the constructor; reports are posted here, and URLs starting with it are not
     * reported.
     */
    private String baseUrl;

    private String token;

    private String appVersion;

    private String systemInfo;

    private String url;

    private NetworkException exception;

    /**
     * Epoch-millisecond timestamps set by callers; any that are never set stay 0 and are reported
     * as 0.
     */
    private long requestTime;

    private long endTime;

    private long flushStartTime;

    private long flushEndTime;

    private DecimalFormat secondsFormat = new DecimalFormat("#.000");

    /**
     * Produces 14 digits with no separators, used for the request_time parameter.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");


    /**
     * Reads the base URL, device token, app version name and the model joined directly to the OS
     * release once, so later changes to Host are not seen by this instance.
     */
    public NetLogger() {
        baseUrl = Host.getInstance().baseUrl;
        token = createToken();
        appVersion = AppUtils.getVersionName();
        systemInfo = Build.MODEL + Build.VERSION.RELEASE;
    }

    /**
     * 设置请求的url
     */
    public NetLogger setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 设置请求开始的时间
     */
    public NetLogger setRequestTime(long requestTime) {
        this.requestTime = requestTime;
        return this;
    }

    /**
     * 设置响应结束的时间
     */
    public NetLogger setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * 设置解析开始的时间
     */
    public NetLogger setFlushStartTime(long flushStartTime) {
        this.flushStartTime = flushStartTime;
        return this;
    }

    /**
     * 设置解析结束的时间
     */
    public NetLogger setFlushEndTime(long flushEndTime) {
        this.flushEndTime = flushEndTime;
        return this;
    }

    /**
     * 设置网络过程中捕获到的异常
     */
    public NetLogger setException(NetworkException exception) {
        this.exception = exception;
        return this;
    }

    /**
     * 打印网络错误信息
     */
    public void logError() {
        // The exception must have been set through setException first, because the message is
        // built before the try and a null exception fails here instead of being caught.
        StringBuilder builder = new StringBuilder(64);
        builder.append("请求Url:").append(url).append("\n")
                .append("请求时间:").append(requestTime).append("\n")
                .append("结束时间:").append(endTime).append("\n")
                .append("异常信息:").append("\n")
                .append(exception.getType() + "/" + exception.getMessage());
        // Only the printing is guarded; a failure in the logger is printed and swallowed.
        try {
            JkLogger.logInfo(Developer.CHAOBIN, Module.NET, builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建上报的公共参数
     */
    public Bundle buildCommonParams() {
        Bundle params = new Bundle();
        params.putString("sig", signature);
        params.putString("jkxy_pro", "ANDROID");
        params.putString("jkxy_ver", appVersion);
        params.putString("jkxy_sys", systemInfo);
        params.putString("token", token);
        params.putString("ip", DeviceUtils.getIpAddress());
        // This is the moment the parameters are built, not the stored requestTime.
        params.putString("request_time", formatNow());
        // Derived from url, so setUrl must come first; without a URL this is an empty string.
        params.putString("func", getFuncName());
        return params;
    }

    /**
     * 上报过程中每一步操作统计日志
     *
     * @param sequence 在流程中的节点
     */
    public void reportSequence(Sequence sequence) {
        if (url != null && !url.startsWith(baseUrl)) {
            ApiRequest apiRequest = new ApiRequest(baseUrl, 0);
            Bundle params = apiRequest.getParams();
            params.putAll(buildCommonParams());
            params.putString("step", sequence.toString());
            // Only the three known steps add timing: CLIENT_PARAM_OK sends request start, end and
            // their difference (start 1000 and end 1350 give keeplive 350), CLIENT_REC_RESPONSE
            // sends only the current time, and CLIENT_FLUSH_OK sends the parse window.
            if (Sequence.CLIENT_PARAM_OK.equals(sequence)) {
                params.putString("times", "" + requestTime);
                params.putString("timee", "" + endTime);
                params.putString("keeplive", "" + (endTime - requestTime));
            } else if (Sequence.CLIENT_REC_RESPONSE.equals(sequence)) {
                params.putString("times", "" + System.currentTimeMillis());
            } else if (Sequence.CLIENT_FLUSH_OK.equals(sequence)) {
                params.putString("times", "" + flushStartTime);
                params.putString("timee", "" + flushEndTime);
                params.putString("keeplive", "" + (flushEndTime - flushStartTime));
            }
            // Only NetworkException from sending the report is caught and printed; the server's
            // reply is just written to logcat.
            try {
                String result = ModelFacade.getInstance().request(apiRequest);
                Log.d("NetLogger", "result=" + result);
            } catch (NetworkException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stamps the parse end as now and reports CLIENT_FLUSH_OK; if setFlushStartTime was never
     * called, times is 0 and keeplive equals the end timestamp itself.
     */
    public void markFlushDone() {
        setFlushEndTime(System.currentTimeMillis())
                .reportSequence(Sequence.CLIENT_FLUSH_OK);
    }

    /**
     * MD5 of device id, subscriber id and MAC address concatenated, so the token depends only on
     * those device identifiers.
     */
    private String createToken() {
        return Md5.md5(DeviceUtils.getDeviceId2(GreekApplication.context) +
                DeviceUtils.getSubscriberId2(GreekApplication.context) +
                DeviceUtils.getMacAddress(GreekApplication.context));
    }

    private String getFuncName() {
        String result = "";
        try {
            if (url == null) {
                throw new IllegalArgumentException("url to be tracked must not be null");
            }
            if (url.contains("v2/")) {
                Matcher matcher = urlPattern.matcher(url);
                if (matcher.find()) {
                    String funcName = matcher.group(0);
                    if (funcName.endsWith("/")) {
                        return funcName.substring(3, funcName.length() - 1);
                    } else {
                        return funcName.substring(3);
                    }
                }
            }
            if (url.contains("?")) {
                result = url.substring(url.lastIndexOf("/") + 1, url.indexOf("?"));
            } else {
                result = url.substring(url.lastIndexOf("/") + 1);
            }
        } catch (Throwable e) {

        }
        return result;
    }

    /**
     * Matches "v2/" followed by letters, digits, underscores or hyphens and an optional slash;
     * field initializers run before the constructor body, so it is set before getFuncName can run.
     */
    private Pattern urlPattern = Pattern.compile("v2/[-_a-zA-Z0-9]+[/]?");

    private String formatNow() {
        return dateFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * The pattern "#.000" keeps three decimals and omits a zero integer part, so 1500 ms gives
     * "1.500" and 500 ms gives ".500".
     */
    private String formatSeconds(long milliSecond) {
        return secondsFormat.format(milliSecond / 1000f);
    }

    /**
     * Report steps; toString returns the lowercase label that is sent as the step parameter.
     */
    public enum Sequence {

        CLIENT_PARAM_OK("client_param_ok"),

        CLIENT_REC_RESPONSE("client_rec_response"),

        CLIENT_FLUSH_OK("client_flush_ok");

        private String label;

        private Sequence(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

}
