/*
 * Forwards in-house analytics events to Analytics.logEvent; track is a second name for trackEvent,
 * with the same arguments and effect.
 */
package com.brinevia.geekacademy.component.analysis;

import android.content.Context;

/**
 * 自有统计的事件记录，交给 {@link Analytics#logEvent(Context, int, int)}
 */
public class AnalysisTracker {

    public static void trackEvent(Context context, int eventCode, int opt) {
        Analytics.logEvent(context, eventCode, opt);
    }

    public static void track(Context context, int eventCode, int opt) {
        trackEvent(context, eventCode, opt);
    }
}
