/* Stand-in for the GrowingIO SDK: no analytics service here; the calls the app makes record nothing. */
package com.growingio.android.sdk.collection;

import android.view.View;

import java.util.List;

public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public GrowingIO setCS1(String key, String value) {
        return this;
    }

    public static void trackBanner(View banner, List<String> names) {
    }
}
