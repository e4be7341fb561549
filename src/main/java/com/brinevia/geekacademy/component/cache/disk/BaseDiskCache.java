/*
 * Maps a URL to a file inside cacheDir, named by the key generator, and clears the cache by
 * deleting the top-level entries of that directory. Subclasses supply put and may wrap getFile to
 * add age or size bookkeeping.
 */
package com.brinevia.geekacademy.component.cache.disk;

import com.brinevia.geekacademy.component.cache.CacheFactory;
import com.brinevia.geekacademy.component.cache.disk.naming.CacheKeyGenerator;

import java.io.File;

/**
 * 磁盘缓存的基类
 */
public abstract class BaseDiskCache implements DiskCache {

    protected File cacheDir;
    private CacheKeyGenerator keyGenerator;

    public BaseDiskCache(File cacheDir) {
        this(cacheDir, CacheFactory.createKeyGenerator());
    }

    public BaseDiskCache(File cacheDir, CacheKeyGenerator keyGenerator) {

        this.cacheDir = cacheDir;
        this.keyGenerator = keyGenerator;
    }

    /**
     * @see DiskCache
     */
    @Override
    public File getFile(String url) {
        // The same URL always maps to the same file name, so a rewritten file replaces the earlier
        // one.
        String key = keyGenerator.generate(url);
        // Only builds the path; the file is not created or checked for existence here.
        File file = new File(cacheDir, key);
        return file;
    }
    /**
     * @see DiskCache
     * 删除
     */
    @Override
    public void clear() {
        // listFiles returns null when cacheDir is missing or not a directory, and then nothing is
        // deleted.
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File f : files) {
                // File.delete fails on a non-empty subdirectory, and each result is ignored, so
                // such entries survive clear.
                f.delete();
            }
        }
    }

}
