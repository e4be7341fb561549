/*
 * Passes an event id and label straight to UmengEvents2.trackEvent.
 */
package com.brinevia.geekacademy.component.umeng;

import android.content.Context;

/**
 * 友盟事件，交给 {@link UmengEvents2}
 */
public class UmengHelper {

    public static void onEvent(Context context, String eventId, String label) {
        UmengEvents2.trackEvent(context, eventId, label);
    }
}
