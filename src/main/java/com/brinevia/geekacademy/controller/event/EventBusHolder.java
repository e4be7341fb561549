/*
 * Fetches the greenrobot default EventBus lazily on the first call and returns that same instance
 * on every later call; synchronized keeps concurrent first calls from racing on the null check.
 */
package com.brinevia.geekacademy.controller.event;

import de.greenrobot.event.EventBus;

public class EventBusHolder {

    private static EventBus instance = null;

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = EventBus.getDefault();
        }
        return instance;
    }

}
