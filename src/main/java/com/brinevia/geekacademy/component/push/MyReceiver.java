/*
 * Receives broadcasts from the JPush SDK and branches on the intent action. A new registration id
 * is handed to PushReporter for upload. An opened notification has its extra JSON parsed into a
 * PushMessage and passed to PushManager.route. The other known actions, and unknown ones, are only
 * logged. All branches sit inside one outer try, so any exception they raise is printed instead of
 * leaving onReceive, and bundleToString supplies the log text for each intent's extras.
 */
package com.brinevia.geekacademy.component.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.PushMessage;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";


    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            // getExtras can be null when the intent has no extras; the bundle lookups below would
            // then throw, and the outer catch absorbs it, while bundleToString already returns an
            // empty string for null.
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                // The id is reported on a background task, so onReceive returns without waiting
                // for the network.
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                //send the Registration Id to your server...
                PushReporter.report(regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

                try {
                    // Any failure here, either in parsing or in routing the parsed message, falls
                    // through to route with null, which opens the home screen with the push flag
                    // set.
                    PushMessage entity = ModelFacade.parseJson(bundle.getString(JPushInterface.EXTRA_EXTRA), PushMessage.class);
                    PushManager.route(context, entity);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    PushManager.route(context, null);
                }
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Read straight from the intent with false as default, so a missing extra is
                // logged as disconnected.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        try {
            for (String key : bundle.keySet()) {
                // These two keys hold an int and a boolean, so they need the matching typed
                // getter; Bundle.getString returns null for a value of another type, which would
                // hide them in the log.
                if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                    sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                } else {
                    sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
                }
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
        }
        return sb.toString();
    }
}
