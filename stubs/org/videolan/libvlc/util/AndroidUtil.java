/* Stand-in for LibVLC's Android version checks. */
package org.videolan.libvlc.util;

import android.os.Build;

public class AndroidUtil {
    public static boolean isFroyoOrLater() {
        return Build.VERSION.SDK_INT >= 8;
    }

    public static boolean isLolliPopOrLater() {
        return Build.VERSION.SDK_INT >= 21;
    }
}
