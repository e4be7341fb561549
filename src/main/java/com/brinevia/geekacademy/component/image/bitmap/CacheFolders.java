package com.brinevia.geekacademy.component.image.bitmap;

import android.content.Context;
import android.os.Environment;

import com.brinevia.geekacademy.component.cache.ImageCacheManager;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;

import java.io.File;
import java.io.IOException;

public final class CacheFolders {
    private CacheFolders() {}

    /**
     * @param context
     * @return private cache directory instead of in sdcard
     */
    public static File getInternalCacheDir(Context context) {
        File cacheDir = context.getCacheDir(); //the internal cache dir

        return cacheDir;
    }

    public static File getAppCacheDir(Context context) {
        File internalCacheDir = getInternalCacheDir(context);
        File dir = new File(internalCacheDir, ImageCacheManager.getImageDirName());
        // If the image directory cannot be created, the internal cache root is returned, so
        // callers may write straight into it. mkdir creates only the last level, which is enough
        // here because the parent is the cache directory.
        if (!dir.exists() && !dir.mkdir()) {
            dir = internalCacheDir;
        }
        return dir;
    }

    /**
     * @param context
     * @return the video cache directory, or the internal cache directory if it cannot be created
     */
    public static File getExternalCacheDir(Context context) {
        File internalCacheDir = getInternalCacheDir(context);
        // This path is not placed under the internal cache directory. mkdir creates only its last
        // element, so a missing parent makes it fall back to the internal cache directory.
        File dir = new File(ImageCacheManager.getVideoDirName());
        if (!dir.exists() && !dir.mkdir()) {
            dir = internalCacheDir;
        }
        return dir;
    }

    /**
     * Creates the image cache directory if it does not exist yet.
     * @param context
     */
    public static void createNoMediaCacheDir(Context context) {
        File internalCacheDir = getInternalCacheDir(context);
        File dir = new File(internalCacheDir, ImageCacheManager.getImageDirName());
        // Uses the same creation rule as getAppCacheDir; a failure is not reported to the caller.
        if (!dir.exists() && !dir.mkdir()) {
            dir = internalCacheDir;
        }
    }

    /**
     *
     * @param context
     * @param subPath name of the sub directory inside the internal cache directory
     * @return the sub directory, or the internal cache directory if it cannot be created
     */
    public static File getNamedCacheDir(Context context, String subPath) {
        File internalCacheDir = getInternalCacheDir(context);
        File directory = new File(internalCacheDir, subPath);
        // A subPath with several levels needs every parent to exist already, because mkdir creates
        // only the last one.
        if (!directory.exists() && !directory.mkdir()) {
            directory = internalCacheDir;
        }
        return directory;
    }

    /**
     * Returns the application cache directory on external storage
     * (<i>/Android/data/your.app.package/cache</i>). When the directory is created,
     * a ".nomedia" file is added to it. Returns null if the directory cannot be created.
     */
    private static File getExternalAppCacheDir(Context context) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        // The .nomedia file is created only together with a new directory; an existing directory
        // is returned unchanged. A failure to create the file is logged, and the directory is
        // still returned.
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                JkLogger.error(Developer.TIANXI, Module.IMAGELOADER, "Unable to create external cache directory");
                return null;
            }
            try {
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                JkLogger.warn(Developer.TIANXI, Module.IMAGELOADER, "Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return appCacheDir;
    }
}
