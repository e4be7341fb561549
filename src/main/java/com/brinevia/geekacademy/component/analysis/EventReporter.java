/*
 * Another entry point that passes an event code and option straight to Analytics.logEvent, adding
 * no logic of its own.
 */
package com.brinevia.geekacademy.component.analysis;

import android.content.Context;

/**
 * 自有统计的事件记录，交给 {@link Analytics#logEvent(Context, int, int)}
 */
public class EventReporter {

    public static void logEvent(Context context, int eventCode, int opt) {
        Analytics.logEvent(context, eventCode, opt);
    }
}
