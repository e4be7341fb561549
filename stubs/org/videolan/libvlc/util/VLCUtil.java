/* Stand-in for LibVLC's CPU check: the stand-in player runs anywhere. */
package org.videolan.libvlc.util;

import android.content.Context;

public class VLCUtil {
    public static boolean hasCompatibleCPU(Context context) {
        return true;
    }
}
