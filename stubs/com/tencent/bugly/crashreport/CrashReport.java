/* Stand-in for the Bugly crash-report SDK: no crash service here; nothing is recorded or reported. */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static void setUserId(String userId) {
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
        }

        public void setAppVersion(String appVersion) {
        }

        public void setAppReportDelay(long appReportDelay) {
        }
    }
}
