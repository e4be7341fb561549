/*
 * Same forwarding as the analytics package's tracker: page id, event id and parameter go unchanged
 * to UmengEvents2.trackEvent.
 */
package com.brinevia.geekacademy.component.helper;

import android.content.Context;

import com.brinevia.geekacademy.component.umeng.UmengEvents2;

/**
 * 页面事件统计，交给 {@link UmengEvents2}
 */
public class AnalyticsTracker {

    public static void trackEvent(Context context, String pageId, String eventId, String param) {
        UmengEvents2.trackEvent(context, pageId, eventId, param);
    }
}
