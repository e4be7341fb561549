package com.brinevia.geekacademy.component.cache.disk.impl;

import com.brinevia.geekacademy.component.cache.CacheFactory;
import com.brinevia.geekacademy.component.cache.disk.BaseDiskCache;
import com.brinevia.geekacademy.component.cache.disk.naming.CacheKeyGenerator;

import java.io.File;

/**
 * Disk cache that doesn't depend on limits. Caches files without cleaning.
 * <p>
 * WARNING: Cache size will be grown up to maximum device storage.
 * </p>
 * 不依赖于限制的磁盘缓存,缓存文件不清理
 */
public class NoOpDiskCache extends BaseDiskCache {

    /**
     * Without an explicit generator, file names come from CacheFactory.createKeyGenerator, as in
     * the other caches.
     */
    public NoOpDiskCache(File cacheDir) {
        this(cacheDir, CacheFactory.createKeyGenerator());
    }

    public NoOpDiskCache(File cacheDir, CacheKeyGenerator keyGenerator) {
        super(cacheDir, keyGenerator);
    }

    /**
     * Nothing is tracked, so files stay until clear() and getFile only maps a url to a path.
     */
    @Override
    public void put(String url, File camera) {
    }
}
