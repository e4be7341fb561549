/*
 * Static builders for the cache pieces: a default URL-to-filename key generator, a disk cache
 * whose kind depends on the requested size, and a bitmap memory cache. ImageCacheManager and the
 * disk cache classes call createKeyGenerator whenever no generator is supplied, so they all name
 * files the same way.
 */
package com.brinevia.geekacademy.component.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.brinevia.geekacademy.component.cache.disk.BaseDiskCache;
import com.brinevia.geekacademy.component.cache.disk.DiskCache;
import com.brinevia.geekacademy.component.cache.disk.impl.NoOpDiskCache;
import com.brinevia.geekacademy.component.cache.disk.impl.SizeLimitedDiskCache;
import com.brinevia.geekacademy.component.cache.disk.naming.CacheKeyGenerator;
import com.brinevia.geekacademy.component.cache.disk.naming.DefaultKeyGenerator;
import com.brinevia.geekacademy.component.cache.memory.MemoryCache;
import com.brinevia.geekacademy.component.cache.memory.impl.BitmapMemoryCache;
import com.brinevia.geekacademy.component.image.bitmap.CacheFolders;

import java.io.File;

/**
 * 缓存的创建
 */
public class CacheFactory {
    public static CacheKeyGenerator createKeyGenerator() {
        return new DefaultKeyGenerator();
    }

    /**
     * A positive diskCacheSize gives a SizeLimitedDiskCache in the app cache directory, capped at
     * that many bytes of file length. Zero or a negative size gives a NoOpDiskCache in the
     * internal cache directory; its put does nothing, so the directory is never trimmed.
     */
    public static DiskCache createDiskCache(Context context, CacheKeyGenerator keyGenerator, int diskCacheSize) {
        BaseDiskCache diskCache = null;
        if (diskCacheSize > 0) {
            File appCacheDir = CacheFolders.getAppCacheDir(context);
            diskCache = new SizeLimitedDiskCache(appCacheDir, keyGenerator, diskCacheSize);
        } else {
            File internalCacheDir = CacheFolders.getInternalCacheDir(context);
            diskCache = new NoOpDiskCache(internalCacheDir, keyGenerator);
        }
        return diskCache;
    }

    /**
     * Wraps the requested size in a BitmapMemoryCache keyed by String.
     */
    public static MemoryCache<String, Bitmap> createMemoryCache(int size, boolean applyConstantsToSize) {
        /**
         * 生成BitmapMemorycache
         */
        MemoryCache<String, Bitmap> memoryCache = new BitmapMemoryCache(size);
        return memoryCache;
    }
}
