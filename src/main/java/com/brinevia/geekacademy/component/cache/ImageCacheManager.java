/*
 * Process-wide setup of the app's file caches, built once on first getInstance. The constructor
 * runs three steps in order. It creates a temporary-file directory and a NoOpDiskCache over it,
 * picks an external directory (the SD-card app folder or the default external files folder) and
 * wraps it in another NoOpDiskCache, then sizes and builds the shared ImageCache. The two NoOp
 * disk caches are static fields. refreshExternalDiskCache can rebuild the external one, and the
 * temp directory path is published through the static tempDirPath.
 */
package com.brinevia.geekacademy.component.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.cache.disk.DiskCache;
import com.brinevia.geekacademy.component.cache.disk.impl.NoOpDiskCache;
import com.brinevia.geekacademy.component.cache.disk.naming.CacheKeyGenerator;
import com.brinevia.geekacademy.component.cache.memory.MemoryCache;
import com.brinevia.geekacademy.component.cache.memory.SizeLimitedMemoryCache;
import com.brinevia.geekacademy.component.image.bitmap.CacheFolders;
import com.brinevia.geekacademy.component.mail.DeviceUtils;
import com.brinevia.geekacademy.model.core.SettingsStore;

import java.io.File;

public class ImageCacheManager {
    private ImageCache imageCache;
    /**
     * Kept for the lifetime of the singleton. Only the context from the first getInstance call is
     * ever stored.
     */
    private Context appContext;
    /**
     * 内部磁盘缓存
     */
    private static DiskCache internalDiskCache;
    //外部磁盘缓存
    private static DiskCache externalDiskCache;

    /**
     * 8 * 1024 * 1024 = 8,388,608 bytes. This is only the starting value: computeCacheSizes
     * overwrites memoryCacheSize before any cache is built.
     */
    private static final int DEFAULT_MEMORY_CACHE_BYTES = 8 * 1024 * 1024;
    private static ImageCacheManager instance = null;
    private int memoryCacheSize = DEFAULT_MEMORY_CACHE_BYTES;
    /**
     * Replaced by 30 MB in computeCacheSizes before createDiskCache reads it, so this 100 MB value
     * is never used.
     */
    private int diskCacheSize = 100 * 1024 * 1024;

    /**
     * initImageCache calls computeCacheSizes itself, so the sizes it uses come from device memory
     * rather than the field defaults.
     */
    private ImageCacheManager(Context context) {
        this.appContext = context;

        initInternalDiskCache();
        initExternalDiskCache();
        initImageCache();

    }

    public static final String IMAGE_CACHE_DIR_NAME = "geek-imageCache";
    public static final String VIDEO_DIR_NAME = "geek_video";

    /**
     * A later call with another context returns the instance built from the first one.
     */
    public static ImageCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCacheManager(context);
        }

        return instance;
    }

    /**
     * 内部存储的临时文件缓存目录
     */
    private void initInternalDiskCache() {
        /* 内部存储 临时文件*/
        setTempDir(CacheFolders.getNamedCacheDir(appContext, getTempDir()).getAbsolutePath());
        // setTempDir just above replaced the relative name "geek-temp" with the resolved absolute
        // path, so getTempDir now returns that full path to every caller.
        File internalCacheDir = new File(getTempDir());
        // The directory is created up front so files can be written into it before the
        // NoOpDiskCache is ever asked for them.
        if (!internalCacheDir.exists()) {
            internalCacheDir.mkdirs();
        }
        /* 内部存储 临时文件 END*/
        internalDiskCache = new NoOpDiskCache(internalCacheDir);
    }

    /**
     * 外部磁盘缓存：
     * 未设置存储在内部且外置SD卡路径有效时使用SD卡上的应用目录，
     * 否则使用默认的外部文件目录
     */
    private void initExternalDiskCache() {
        // Chosen in order: the SD-card app folder when allowed and present, otherwise the default
        // external files folder.
        File file = null;
        boolean isSaveInternal = new SettingsStore(appContext).isSaveInternal();
        // The SD-card folder is used only when the user has not chosen internal saving and
        // DeviceUtils reports a non-empty external SD path.
        if (!isSaveInternal && !TextUtils.isEmpty(DeviceUtils.getExternalSdcardPath(appContext))) {
            file = DeviceUtils.getSdcardAppDir(appContext);
        }
        // This fallback also applies when getSdcardAppDir itself returns null.
        if (file == null) {
            file = DeviceUtils.getExternalFilesDir(appContext);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        // Replaces the static field, so code that already holds the previous DiskCache keeps
        // pointing at the old directory.
        externalDiskCache = new NoOpDiskCache(file, CacheFactory.createKeyGenerator());
    }

    /**
     * Call this after the storage setting or the SD card state changes, so getExternalDiskCache
     * returns a cache over the newly chosen directory.
     */
    public void refreshExternalDiskCache() {
        initExternalDiskCache();
    }

    private void initImageCache() {
        computeCacheSizes();
        MemoryCache<String, BitmapDrawable> memoryCache = null;

        // memoryCache was just set to null, so this branch always runs and the memory tier is
        // always a SizeLimitedMemoryCache of memoryCacheSize.
        if (memoryCache == null) {
            memoryCache = new SizeLimitedMemoryCache(memoryCacheSize);
        }

        CacheKeyGenerator cacheKeyGenerator = null;

        if (cacheKeyGenerator == null) {
            cacheKeyGenerator = CacheFactory.createKeyGenerator();
        }

        // diskCacheSize is 30 MB here, which is above zero, so CacheFactory returns a
        // SizeLimitedDiskCache in the app cache directory.
        DiskCache diskCache = CacheFactory.createDiskCache(appContext, cacheKeyGenerator, diskCacheSize);
        // If ImageCache was already created elsewhere, that instance is kept and the two caches
        // built above are discarded.
        imageCache = ImageCache.getInstance(memoryCache, diskCache);
    }

    /**
     * The memory cache gets a quarter of the app's memory class. The division is integer division
     * done first: 192 MB gives 192 / 4 = 48, and 48 * 1024 * 1024 = 50,331,648 bytes, while 190 MB
     * gives 47 MB.
     */
    private void computeCacheSizes() {
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        int availMemClassInMB = am.getMemoryClass();
        memoryCacheSize = availMemClassInMB / 4 * 1024 * 1024;
        diskCacheSize = 30 * 1024 * 1024;
    }

    public ImageCache getImageCache() {
        return imageCache;
    }

    /**
     * Returns null until getInstance has run once.
     */
    public static DiskCache getExternalDiskCache() {
        return externalDiskCache;
    }

    public DiskCache getInternalDiskCache() {
        return internalDiskCache;
    }

    /**
     * Holds the relative name "geek-temp" until initInternalDiskCache runs, then the absolute temp
     * directory path.
     */
    public static String tempDirPath = "geek-temp";

    public static String getTempDir() {
        return tempDirPath;
    }
    public static void setTempDir(String tempDir) {
        tempDirPath = tempDir;
    }
    public static String getVideoDirName() {
        return VIDEO_DIR_NAME;
    }
    public static String getImageDirName() {
        return IMAGE_CACHE_DIR_NAME;
    }
    public static final String ROOT_DIR_PATH="/Android/data/com.brinevia.geekacademy/files/";
}
