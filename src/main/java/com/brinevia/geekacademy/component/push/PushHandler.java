/*
 * Strategy that PushManager picks per message type to act on it.
 */
package com.brinevia.geekacademy.component.push;

import android.content.Context;

import com.brinevia.geekacademy.model.entity.PushMessage;

public interface PushHandler {
    void handle(Context context, PushMessage entity);
}
