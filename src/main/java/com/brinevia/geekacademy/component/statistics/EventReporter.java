/*
 * Reports a page event by passing it to UmengEvents2, which records the page id and param together
 * as "pageId:param".
 */
package com.brinevia.geekacademy.component.statistics;

import android.content.Context;

import com.brinevia.geekacademy.component.umeng.UmengEvents2;

/**
 * 页面事件统计，交给 {@link UmengEvents2}
 */
public class EventReporter {

    public static void onEvent(Context context, String pageId, String eventId, String param) {
        UmengEvents2.trackEventWithParam(context, pageId, eventId, param);
    }
}
