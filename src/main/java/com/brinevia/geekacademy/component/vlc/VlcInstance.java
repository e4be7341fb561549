package com.brinevia.geekacademy.component.vlc;

import android.content.Context;

import com.brinevia.geekacademy.GreekApplication;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.util.VLCUtil;

/**
 * A class to get only one libVLC instance.
 */
public class VlcInstance {

    public static final String INSTANCE_TAG = "VLC/Util/VLCInstance";
    private static LibVLC instance = null;

    /**
     * Gets the currently used libVLC instance, or creates a new one.
     *
     * @return The libVLC instance
     * @throws IllegalStateException If the libVLC initialization failed
     */

    public static synchronized LibVLC getInstance() throws IllegalStateException {
        // Built on first call. If the constructor throws, the field stays null and the next call
        // tries again.
        if (instance == null) {
            // The application context is used so the shared instance holds no activity.
            final GreekApplication application = GreekApplication.getInstance();
            instance = new LibVLC(VlcOptions.getLibOptions(application));
        }
        return instance;
    }

    /**
     * Recreate the libVLC instance.
     *
     * @param context The app or activity context used for the libVLC instance.
     * @throws IllegalStateException If the libVLC initialization failed
     */
    public static synchronized void recreate(Context context) throws IllegalStateException {
        // This does nothing until an instance exists. The old one is released first, so references
        // obtained earlier now point at a released object.
        if (instance != null) {
            instance.release();
            instance = new LibVLC(VlcOptions.getLibOptions(context));
        }
    }

    public static synchronized boolean isSupported(Context context) {
        // Once an instance exists, the CPU check is skipped and this reports true.
        return instance != null || VLCUtil.hasCompatibleCPU(context);
    }
}
