/*
 * Turns raw push text into a typed message and classifies messages by their type string. parse
 * reads the JSON type field, picks ConnectMessage, AuthMessage or NotifyMessage by a
 * case-insensitive match, and lets that object parse the whole JSON. The is-checks use the same
 * case-insensitive comparison, and needsLogin is the same as isConnect.
 */
package com.brinevia.platform.push;

import android.support.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供消息解析方法。
 *
 */
public class MessageParser {

    /**
     * 判断是否授权消息
     */
    public static boolean isAuth(@Nullable Message2 message) {
        return message != null && Message2.TYPE_AUTH.equalsIgnoreCase(message.getType());
    }

    /**
     * 判断是否连接消息。
     */
    public static boolean isConnect(@Nullable Message2 message) {
        return message != null && Message2.TYPE_CONNECT.equalsIgnoreCase(message.getType());
    }

    /**
     * 判断是否通知消息。
     */
    public static boolean isNotify(@Nullable Message2 message) {
        return message != null && Message2.TYPE_NOTIFY.equalsIgnoreCase(message.getType());
    }

    /**
     * 服务端在连接消息之后等待客户端登录。
     */
    public static boolean needsLogin(@Nullable Message2 message) {
        return isConnect(message);
    }

    @Nullable
    public static Message2 parse(String rawText) {
        // Stays null for invalid JSON and for a type matching none of the constants, e.g. type
        // ping, so callers must check for null; AUTH in capitals still yields an AuthMessage.
        Message2 message = null;
        try {
            JSONObject json = new JSONObject(rawText);
            String type = json.optString("type");

            if (Message2.TYPE_CONNECT.equalsIgnoreCase(type)) {
                message = new ConnectMessage();
                message.parseJson(json);
            } else if (Message2.TYPE_AUTH.equalsIgnoreCase(type)) {
                message = new AuthMessage();
                message.parseJson(json);
            } else if (Message2.TYPE_NOTIFY.equalsIgnoreCase(type)) {
                message = new NotifyMessage();
                message.parseJson(json);
            }
        } catch (JSONException e) {e.printStackTrace();}
        return message;
    }
}
