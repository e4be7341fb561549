/*
 * Callback contract for push connection events. onEvent receives one of the four EVENT_ codes, the
 * socket that raised it and a text, and is called on the socket's worker thread, so a listener
 * must switch threads before touching UI.
 */
package com.brinevia.platform.push;

import android.support.annotation.WorkerThread;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 监听器规范。
 *
 * 监听器的回调方法会被调用在子线程上。
 *
 */
public interface PushListener {

    int EVENT_OPEN = 1;
    int EVENT_MESSAGE = 2;
    int EVENT_CLOSE = 3;
    int EVENT_ERROR = 4;

    /**
     * 连接事件回调
     * @param what 事件类型
     * @param socket 产生事件的连接
     * @param msg 事件内容
     */
    @WorkerThread
    void onEvent(int what, org.java_websocket.client.WebSocketClient socket, String msg);

    /**
     * Marker annotation with no members, kept only in source, for parameters, fields and local
     * variables; it has no runtime effect.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
    @interface Hint {

    }
}
