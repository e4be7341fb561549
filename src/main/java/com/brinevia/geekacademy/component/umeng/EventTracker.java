/*
 * Forwards a page event with its parameter to UmengEvents2 unchanged.
 */
package com.brinevia.geekacademy.component.umeng;

import android.content.Context;

/**
 * 友盟页面事件，交给 {@link UmengEvents2}
 */
public class EventTracker {

    public static void trackEventWithParam(Context context, String pageId, String eventId, String param) {
        UmengEvents2.trackEventWithParam(context, pageId, eventId, param);
    }
}
