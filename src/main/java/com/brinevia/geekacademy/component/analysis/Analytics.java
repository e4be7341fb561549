/*
 * Forwards pairs of integer event codes to one shared AnalyticsUploader and pushes its pending
 * events to the server at most once every three hours. logEvent and logError take the same path:
 * both fetch the uploader through getReporter and call recordEvent with the two codes unchanged.
 * The uploader sits behind a static weak reference, so the garbage collector may drop it between
 * calls, and the next call then builds a fresh one from the context it was given. uploadIfDue
 * reads the last upload time from SettingsStore, uploads only when that interval has passed and a
 * network is available, and then stores the new time.
 */
package com.brinevia.geekacademy.component.analysis;

import android.content.Context;

import com.brinevia.geekacademy.component.network.NetworkUtils;
import com.brinevia.geekacademy.model.core.SettingsStore;

import java.lang.ref.WeakReference;

public class Analytics {
    /**
     * Shared by every static method here. Once the referent is collected, getReporter replaces it
     * with a new uploader built from the caller's context.
     */
    static WeakReference<AnalyticsUploader> cachedReporter;
    /**
     * 3 * 60 * 60 * 1000 = 10,800,000 ms. The product is computed in int, where it fits, and then
     * widened to long.
     */
    private static final long UPLOAD_INTERVAL_MS = 3 * 60 * 60 * 1000; // 3 hour

    /**
     * Code constants for callers to pass as the int arguments of logEvent and logError. No method
     * in this class reads them.
     */
    public static final int CODE_100003001 = 100003001;
    public static final int CODE_301 = 301;
    public static final int CODE_100003002 = 100003002;
    public static final int CODE_302 = 302;
    public static final int CODE_303 = 303;
    public static final int CODE_304 = 304;
    public static final int CODE_305 = 305;
    public static final int CODE_306 = 306;
    public static final int CODE_700 = 700;
    public static final int CODE_103001001 = 103001001;
    public static final int CODE_900 = 900;
    public static final int CODE_901 = 901;
    public static final int CODE_102001001 = 102001001;
    public static final int CODE_800 = 800;
    public static final int CODE_102002001 = 102002001;
    public static final int CODE_801 = 801;
    public static final int CODE_104001001 = 104001001;
    public static final int CODE_1001 = 1001;
    public static final int CODE_1002 = 1002;
    public static final int CODE_1003 = 1003;
    public static final int CODE_1004 = 1004;
    public static final int CODE_1005 = 1005;
    public static final int CODE_1006 = 1006;
    public static final int CODE_1007 = 1007;
    public static final int CODE_1008 = 1008;
    public static final int CODE_1009 = 1009;
    public static final int CODE_100001001 = 100001001;
    public static final int CODE_200006003 = 200006003;
    public static final int CODE_2405 = 2405;
    public static final int CODE_2406 = 2406;
    public static final int CODE_104001002 = 104001002;
    public static final int CODE_1010 = 1010;
    public static final int CODE_1011 = 1011;
    public static final int CODE_101005001 = 101005001;
    public static final int CODE_607 = 607;
    public static final int CODE_101005002 = 101005002;
    public static final int CODE_608 = 608;
    public static final int CODE_101005003 = 101005003;
    public static final int CODE_609 = 609;
    public static final int CODE_101005004 = 101005004;
    public static final int CODE_610 = 610;
    public static final int CODE_101005005 = 101005005;
    public static final int CODE_611 = 611;
    public static final int CODE_101005006 = 101005006;
    public static final int CODE_612 = 612;
    public static final int CODE_101005007 = 101005007;
    public static final int CODE_613 = 613;
    public static final int CODE_101005008 = 101005008;
    public static final int CODE_614 = 614;
    public static final int CODE_101005009 = 101005009;
    public static final int CODE_615 = 615;
    public static final int CODE_200006002 = 200006002;
    public static final int CODE_2401 = 2401;
    public static final int CODE_2402 = 2402;
    public static final int CODE_2403 = 2403;
    public static final int CODE_2404 = 2404;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_100001002 = 100001002;
    public static final int CODE_104 = 104;
    public static final int CODE_105 = 105;
    public static final int CODE_106 = 106;
    public static final int CODE_107 = 107;
    public static final int CODE_100002001 = 100002001;
    public static final int CODE_201 = 201;
    public static final int CODE_100002002 = 100002002;
    public static final int CODE_202 = 202;
    public static final int CODE_203 = 203;
    public static final int CODE_204 = 204;
    public static final int CODE_205 = 205;
    public static final int CODE_206 = 206;
    public static final int CODE_207 = 207;
    public static final int CODE_208 = 208;
    public static final int CODE_100002003 = 100002003;
    public static final int CODE_209 = 209;
    public static final int CODE_210 = 210;
    public static final int CODE_211 = 211;
    public static final int CODE_212 = 212;
    public static final int CODE_213 = 213;
    public static final int CODE_214 = 214;

    /**
     * Hands both codes to recordEvent on the shared uploader. Any storing or batching happens
     * there, not here.
     */
    public static void logEvent(Context ctx, int eventCode1, int eventCode2) {
        getReporter(ctx).recordEvent(eventCode1, eventCode2);
    }

    /**
     * Same body as logEvent, so at this level an error is recorded exactly like an ordinary event.
     */
    public static void logError(Context ctx, int eventCode1, int eventCode2) {
        getReporter(ctx).recordEvent(eventCode1, eventCode2);
    }

    /**
     * Creates the uploader when none was made yet or when the weak reference has been cleared.
     * Otherwise it returns the cached instance, and the context passed in goes unused.
     */
    private static AnalyticsUploader getReporter(Context ctx) {
        if (cachedReporter == null || cachedReporter.get() == null) {
            cachedReporter = new WeakReference<AnalyticsUploader>(
                    new AnalyticsUploader(ctx));
        }
        return cachedReporter.get();
    }


    /**
     * Works as a throttle that is safe to call often. With the last upload at time t, a call at t
     * + 10,800,000 ms counts as due because the test is >=, while a call at t + 10,799,999 ms does
     * nothing.
     */
    public static void uploadIfDue(Context ctx) {
        SettingsStore settings = new SettingsStore(ctx);
        if (System.currentTimeMillis() - settings.getLogUploadTime() >= UPLOAD_INTERVAL_MS) {
            // With no network the stored time is left alone, so the next call after the interval
            // tries again.
            if (NetworkUtils.isNetworkAvailable(ctx)) {
                getReporter(ctx).uploadPendingEvents();
                // The timestamp is written only after uploadPendingEvents returns. If that call
                // throws, no new time is saved and the upload stays due.
                settings.setLogUploadTime(System.currentTimeMillis());
            }
        }
    }
}
