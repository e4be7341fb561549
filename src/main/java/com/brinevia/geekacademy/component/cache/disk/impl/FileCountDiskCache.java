/*
 * A LimitedDiskCache that caps the number of files rather than their bytes.
 */
package com.brinevia.geekacademy.component.cache.disk.impl;

import com.brinevia.geekacademy.component.cache.CacheFactory;
import com.brinevia.geekacademy.component.cache.disk.naming.CacheKeyGenerator;

import java.io.File;

public class FileCountDiskCache extends LimitedDiskCache {

    public FileCountDiskCache(File cacheDir, int maxFileCount) {
        this(cacheDir, CacheFactory.createKeyGenerator(), maxFileCount);
    }

    public FileCountDiskCache(File cacheDir, CacheKeyGenerator keyGenerator, int maxFileCount) {
        super(cacheDir, keyGenerator, maxFileCount);
    }

    @Override
    protected int getSize(File file) {
        // Each file counts as 1, so with maxFileCount 3 a fourth put evicts the least recently
        // touched file first.
        return 1;
    }
}
