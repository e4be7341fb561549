/*
 * Sets the status bar color of one activity's window, but only after setTintEnabled(true) and on
 * Android 5.0 or newer.
 */
package com.brinevia.platform.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 给状态栏着色，启用后颜色设置才生效
 */
public class StatusBarTinter {

    private final Window window;
    private boolean tintEnabled;

    public StatusBarTinter(Activity activity) {
        window = activity.getWindow();
    }

    public void setTintEnabled(boolean enabled) {
        tintEnabled = enabled;
    }

    public void setTintColor(int color) {
        // A color set while tinting is disabled is dropped, not stored, so it must be set again
        // after enabling.
        if (tintEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window must draw system bar backgrounds for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
