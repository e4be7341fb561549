/*
 * Expires cached files once they are older than maxAgeMillis when they are next fetched. Ages come
 * from a synchronized in-memory map of put times, with the file's lastModified used for files this
 * instance has not seen yet.
 */
package com.brinevia.geekacademy.component.cache.disk.impl;

import com.brinevia.geekacademy.component.cache.CacheFactory;
import com.brinevia.geekacademy.component.cache.disk.BaseDiskCache;
import com.brinevia.geekacademy.component.cache.disk.naming.CacheKeyGenerator;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 磁盘的年龄限制
 */
public class AgeLimitedDiskCache extends BaseDiskCache {

    private final long maxAgeMillis;
    private final Map<File, Long> fileTimes;

    public AgeLimitedDiskCache(File cacheDir, CacheKeyGenerator keyGenerator, long maxAge) {
        super(cacheDir, keyGenerator);

        this.fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        // Converts seconds to milliseconds, for example 3600 to 3,600,000. The long literal keeps
        // the multiply from overflowing int.
        this.maxAgeMillis = maxAge * 1000l;
    }

    public AgeLimitedDiskCache(File cacheDir, long maxAgeSeconds) {
        this(cacheDir, CacheFactory.createKeyGenerator(), maxAgeSeconds);
    }

    @Override
    public void put(String url, File camera) {
        long currentTime = System.currentTimeMillis();
        camera.setLastModified(currentTime);
        fileTimes.put(camera, currentTime);
    }

    @Override
    public File getFile(String url) {
        File file = super.getFile(url);
        if (file.exists()) {
            boolean cached = false;
            // Files written before this instance existed are missing from the map and fall back to
            // their lastModified time.
            Long savedTime = fileTimes.get(file);
            if (savedTime == null) {
                cached = false;

                savedTime = file.lastModified();

            } else {
                cached = true;

            }
            long currentTime = System.currentTimeMillis();
            // With a 60 s limit, a file saved at t and read at t + 61,000 ms has 61,000 > 60,000,
            // so it is deleted. The now-missing File is still returned, so callers must test
            // exists.
            if (currentTime - savedTime > maxAgeMillis) {
                file.delete();
                fileTimes.remove(file);

            } else if (!cached) {
                // Caches the lastModified fallback so later reads skip the disk lookup.
                fileTimes.put(file, savedTime);
            }
        }
        return file;
    }

}
