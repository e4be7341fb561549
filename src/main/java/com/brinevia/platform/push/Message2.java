/*
 * Base for push messages: a type string that is matched against the three TYPE_ constants, and a
 * payload of type T. Subclasses fill both from JSON in parseJson.
 */
package com.brinevia.platform.push;

import android.support.annotation.Nullable;

import org.json.JSONObject;

/**
 * 通信消息。
 * 提供了数据定义和数据对象构造的约定。
 */
public abstract class Message2<T> {

    public static final String TYPE_CONNECT = "connect";
    public static final String TYPE_AUTH = "auth";
    public static final String TYPE_NOTIFY = "notify";

    String type;
    T data;

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }
    public void setData(T data) {
        this.data = data;
    }

    /**
     * Implementations must accept a null argument.
     */
    public abstract void parseJson(@Nullable JSONObject json);
}
