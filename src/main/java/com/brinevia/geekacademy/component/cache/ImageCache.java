/*
 * Holds a memory cache of BitmapDrawables keyed by URL and a disk cache of files, behind one
 * process-wide instance. The memory methods only reach memoryCache and the file methods only reach
 * diskCache; nothing here copies data between the two tiers, so callers decide when to move an
 * image from disk to memory.
 */
package com.brinevia.geekacademy.component.cache;

import android.graphics.drawable.BitmapDrawable;

import com.brinevia.geekacademy.component.cache.disk.DiskCache;
import com.brinevia.geekacademy.component.cache.memory.MemoryCache;

import java.io.File;

/**
 * 图片缓存库
 */
public class ImageCache {
    private MemoryCache<String, BitmapDrawable> memoryCache;
    private DiskCache diskCache;
    /**
     * Set by the first getInstance call and never reset.
     */
    private static ImageCache instance = null;

    private ImageCache(MemoryCache<String, BitmapDrawable> memoryCache, DiskCache diskCache) {
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
    }

    /**
     * 根据指定缓存的配置信息创建
     */
    public static ImageCache getInstance(MemoryCache<String, BitmapDrawable> memoryCache,
                                         DiskCache diskCache) {
        // The two caches are used only on the first call. Later calls return the existing instance
        // and ignore their arguments.
        if (instance == null) {
            instance = new ImageCache(memoryCache, diskCache);
        }

        return instance;
    }

    public BitmapDrawable getBitmap(String url) {
        return memoryCache.get(url);
    }

    public void putBitmap(String url, BitmapDrawable bitmap) {
        memoryCache.put(url, bitmap);
    }

    public void clearMemoryCache() {
        memoryCache.clear();
    }

    public void removeBitmap(String url) {
        memoryCache.remove(url);
    }

    /**
     * Returns the file path that the disk cache derives for this URL. The file may not exist yet,
     * so check hasDiskCacheFile first or test exists on the result.
     */
    public File getDiskCacheFile(String url) {
        File diskCache = this.diskCache.getFile(url);
        return diskCache;
    }

    public void clearDiskCache() {
        diskCache.clear();
    }

    /**
     * The null check allows for DiskCache implementations that return null; BaseDiskCache always
     * returns a File.
     */
    public boolean hasDiskCacheFile(String url) {
        File file = diskCache.getFile(url);
        return file != null && file.exists();
    }

    /**
     * The effect depends on the implementation: NoOpDiskCache ignores the call, while
     * LimitedDiskCache records the file's size and may delete older files to make room.
     */
    public void putDiskCacheFile(String url, File file) {
        diskCache.put(url, file);
    }
}
