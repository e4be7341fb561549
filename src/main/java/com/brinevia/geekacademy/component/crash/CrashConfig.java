/*
 * Sets up the crash reporting library with the app's channel and version and lets callers attach a
 * user id to later reports.
 */
package com.brinevia.geekacademy.component.crash;

import android.content.Context;

import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.tencent.bugly.crashreport.CrashReport;

public class CrashConfig {

    public static CrashReport.UserStrategy buildStrategy(Context context) {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(GreekApplication.getInstance().getChannel());
        strategy.setAppVersion(AppUtils.getVersionName());
        // Reports are held back 5000 milliseconds, that is 5 seconds.
        strategy.setAppReportDelay(5000);
        return strategy;
    }

    public static void initCrashReport(Context context) {
        // Builds a new strategy on each call from the current channel and version.
        CrashReport.initCrashReport(context, "", false, buildStrategy(context));
    }


    public static void setUserId(String userId){
        // A failure here is only printed, so a caller setting the user id never sees an exception.
        try {
            CrashReport.setUserId(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
