/* Stand-in for the Bugly crash-report SDK: no crash service here; reports nothing, keeps the user id in memory. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String userId;

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }

    public static class UserStrategy {
        private String appChannel;
        private String appVersion;
        private long appReportDelay;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setAppReportDelay(long appReportDelay) {
            this.appReportDelay = appReportDelay;
        }
    }
}
