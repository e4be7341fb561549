/*
 * A LimitedDiskCache whose limit is in bytes, taking each file's length as its size. It logs a
 * warning when the limit is below 2 MB.
 */
package com.brinevia.geekacademy.component.cache.disk.impl;

import com.brinevia.geekacademy.component.cache.CacheFactory;
import com.brinevia.geekacademy.component.cache.disk.naming.CacheKeyGenerator;
import com.brinevia.geekacademy.component.debug.Enum;
import com.brinevia.geekacademy.component.debug.JkLogger;

import java.io.File;

/**
 * 磁盘的大小限制
 */
public class SizeLimitedDiskCache extends LimitedDiskCache {

    private static final int DEFAULT_RETRY_COUNT = 2;
    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes.
     */
    private static final int MIN_CACHE_SIZE = 2 * 1024 * 1024;
    public SizeLimitedDiskCache(File cacheDir, int maxSize) {
        this(cacheDir, CacheFactory.createKeyGenerator(), maxSize);
    }

    public SizeLimitedDiskCache(File cacheDir, CacheKeyGenerator keyGenerator, int maxSize) {
        super(cacheDir, keyGenerator, maxSize);

        // Only a warning: the cache is still built with the small limit.
        if (maxSize < MIN_CACHE_SIZE) {
            JkLogger.warn(Enum.Developer.TIANXI, Enum.Module.IMAGELOADER,
                    "You set too small disc cache size (less than %1$d Mb)2");

        }
    }

    @Override
    protected int getSize(File file) {
        // File.length returns 0 for a missing file, so such a file counts as empty.
        return (int) file.length();
    }

}
