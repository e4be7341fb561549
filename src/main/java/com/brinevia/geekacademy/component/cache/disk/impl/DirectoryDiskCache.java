/*
 * A SizeLimitedDiskCache with the default key generator that exposes its directory and the running
 * byte total kept by LimitedDiskCache.
 */
package com.brinevia.geekacademy.component.cache.disk.impl;

import java.io.File;

public class DirectoryDiskCache extends SizeLimitedDiskCache {

    public DirectoryDiskCache(File cacheDir, int maxSize) {
        super(cacheDir, maxSize);
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public long getCurrentSize() {
        return currentSize;
    }
}
