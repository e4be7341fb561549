/*
 * Callback contract with four notifications: a flag-and-tag result, an error message, ready
 * Resources, and onFinish2.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.content.res.Resources;

public interface FragmentCallback {
    void onResult(int flag, Object tag);
    void onError(String error);
    void onResourcesReady(Resources resources);
    void onFinish2();
}
