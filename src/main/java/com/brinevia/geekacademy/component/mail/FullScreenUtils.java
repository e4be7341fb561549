/*
 * Toggles immersive full-screen on a window's decor view by editing its system UI visibility
 * flags, and reports a fixed toolbar height, all only on API 16 and above.
 */
package com.brinevia.geekacademy.component.mail;

import android.content.Context;
import android.os.Build;
import android.view.View;

public class FullScreenUtils {
    public static void enableImmersiveMode(View decorView) {
        if (Build.VERSION.SDK_INT >= 16) {
            // Because & binds tighter than |, low profile is cleared first and then the four hide
            // and immersive flags are set; other existing flags are kept.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    & ~View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    public static void disableImmersiveMode(View decorView) {
        if (Build.VERSION.SDK_INT >= 16) {
            // Clears the same flags that enableImmersiveMode touches and leaves all other flags
            // unchanged.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    & ~View.SYSTEM_UI_FLAG_LOW_PROFILE
                    & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    & ~View.SYSTEM_UI_FLAG_FULLSCREEN
                    & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    & ~View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }
    public static int getToolbarHeight(Context context) {
        if (Build.VERSION.SDK_INT >= 16) {
            // 48dp, converted to pixels by AppUtils.dpToPx; below API 16 the result is 0.
            return AppUtils.dpToPx(context, 48.0F);
        }
        return 0;
    }
}
