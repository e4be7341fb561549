/*
 * Records custom events as an event id with a label. Every entry point ends in the three-argument
 * trackEvent, which only writes the event to JkLogger. Page-scoped calls fold the page id into the
 * label, and the login and path-list helpers supply fixed event ids with numbers or titles as
 * labels.
 */
package com.brinevia.geekacademy.component.umeng;

import android.content.Context;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;

/**
 * 友盟自定义事件统计（事件id + 标签），事件名见 {@link UmengEvents}
 */
public class UmengEvents2 {

    /** 登录来源 / 登录操作 的事件id */
    public static final String EVENT_LOGIN_SOURCE = "id_login_source";
    public static final String EVENT_LOGIN_OPERATION = "id_login_operation";
    public static final String EVENT_PATH_LIST = "event_path_list";

    public static void onEvent(Context context, String eventId, String label) {
        trackEvent(context, eventId, label);
    }

    public static void trackEvent(Context context, String eventId, String label) {
        // A null context or event id drops the event; a null label is logged as "null".
        if (context == null || eventId == null) {
            return;
        }
        JkLogger.logEvent(Developer.TIANXI, Module.LOG, "umeng event:" + eventId + " label:" + label);
    }

    public static void trackEvent(Context context, String pageId, String eventId, String label) {
        // The label becomes "pageId:label", so page "home" and label "x" give "home:x".
        trackEvent(context, eventId, pageId + ":" + label);
    }

    public static void trackEventWithParam(Context context, String pageId, String eventId, String param) {
        trackEvent(context, pageId, eventId, param);
    }

    /**
     * 登录来源，如 2 课程详情，3 VIP中心
     */
    public static void trackLoginSource(Context context, int source) {
        // The source number is sent as its decimal text, so 3 becomes "3".
        trackEvent(context, EVENT_LOGIN_SOURCE, String.valueOf(source));
    }

    public static void trackLoginOperation(Context context, int operation) {
        trackEvent(context, EVENT_LOGIN_OPERATION, String.valueOf(operation));
    }

    public static void trackPathList(Context context, String pathTitle) {
        trackEvent(context, EVENT_PATH_LIST, pathTitle);
    }
}
