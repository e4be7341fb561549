/*
 * Keeps a disk cache under a limit measured in units that subclasses define through getSize. Two
 * synchronized maps hold each file's size and its last access time, and currentSize holds their
 * running total. The constructor scans the directory to seed these maps. put evicts the least
 * recently touched files until the new one fits, and getFile refreshes a file's access time.
 * getSize is called from the constructor, before any subclass fields are set, so it must not rely
 * on subclass state.
 */
package com.brinevia.geekacademy.component.cache.disk.impl;

import com.brinevia.geekacademy.component.cache.CacheFactory;
import com.brinevia.geekacademy.component.cache.disk.BaseDiskCache;
import com.brinevia.geekacademy.component.cache.disk.naming.CacheKeyGenerator;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 磁盘容量限制
 */
public abstract class LimitedDiskCache extends BaseDiskCache {

    protected int sizeLimit;
    /**
     * Sum of getSize over the tracked files, in the subclass's unit: bytes or file count.
     */
    protected int currentSize;

    /**
     * Last access times used to pick the eviction victim; put and getFile both update them.
     */
    private final Map<File, Long> lastModifiedMap;
    private final Map<File, Integer> sizeMap = Collections.synchronizedMap(new HashMap<File, Integer>());

    public LimitedDiskCache(File cacheDir, CacheKeyGenerator keyGenerator, int maxSize) {
        super(cacheDir, keyGenerator);
        this.lastModifiedMap = Collections.synchronizedMap(new HashMap<File, Long>());
        this.currentSize = 0;
        this.sizeLimit = maxSize;

        calculateCurrentSize();
    }

    public LimitedDiskCache(File cacheDir, int maxSize) {
        this(cacheDir, CacheFactory.createKeyGenerator(), maxSize);
    }

    /**
     * Only top-level entries of cacheDir are counted. Each one is also recorded in both maps so it
     * can be evicted later.
     */
    private void calculateCurrentSize() {
        int size = 0;
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                int fileSize = getSize(file);
                size += fileSize;
                sizeMap.put(file, fileSize);
                lastModifiedMap.put(file, file.lastModified());
            }
        }
        currentSize = size;
    }

    @Override
    public void put(String url, File camera) {
        int size = getSize(camera);
        // When the same file is put again, its old size is subtracted first so it is not counted
        // twice. Re-putting a 1,000-byte file as 1,500 bytes changes the total by +500.
        Integer oldSize = sizeMap.remove(camera);
        if (oldSize != null) {
            currentSize -= oldSize;
            lastModifiedMap.remove(camera);
        }
        // With a limit of 10,000, a total of 9,000 and a new size of 2,000, the oldest file (say
        // 3,000) is evicted, leaving 6,000 + 2,000, which fits.
        while (currentSize + size > sizeLimit) {
            int spentSize = evictOldest();
            // evictOldest returns 0 when nothing is tracked or the oldest file has size 0. The
            // loop then stops, and the total may end up above the limit.
            if (spentSize == 0) {
                break;
            }
            currentSize -= spentSize;
        }
        currentSize += size;
        sizeMap.put(camera, size);

        long currentTime = System.currentTimeMillis();
        // Stamping the file on disk lets a later directory scan order files the same way the map
        // does.
        camera.setLastModified(currentTime);
        lastModifiedMap.put(camera, currentTime);
    }

    @Override
    public File getFile(String url) {
        File file = super.getFile(url);
        if (file.exists()) {
            long currentTime = System.currentTimeMillis();
            // Touching a file on every hit makes eviction least-recently-used rather than
            // oldest-written.
            file.setLastModified(currentTime);
            lastModifiedMap.put(file, currentTime);
        }

        return file;
    }

    @Override
    public void clear() {
        // The bookkeeping is reset before the files are deleted.
        lastModifiedMap.clear();
        sizeMap.clear();
        currentSize = 0;
        super.clear();
    }

    /**
     * 获得缓存文件的大小
     */
    protected abstract int getSize(File file);

    /**
     * Scans every tracked entry to find the smallest last-access time, which takes time linear in
     * the number of files.
     */
    private int evictOldest() {
        int spentSize;
        File oldestFile = null;
        if (lastModifiedMap.isEmpty()) {
            spentSize = 0;

        } else {
            Set<Map.Entry<File, Long>> entries = lastModifiedMap.entrySet();
            // Iterating a view of a synchronizedMap needs a manual lock on the map, or concurrent
            // puts can break the loop.
            synchronized (lastModifiedMap) {
                Long oldestDate = null;
                for (Map.Entry<File, Long> entry : entries) {
                    if (oldestFile == null) {
                        oldestFile = entry.getKey();
                        oldestDate = entry.getValue();

                    } else {
                        Long lastModifiedDate = entry.getValue();
                        if (lastModifiedDate < oldestDate) {
                            oldestFile = entry.getKey();
                            oldestDate = lastModifiedDate;

                        }
                    }
                }
            }
            // The size is read before delete, because a deleted file's length reads as 0.
            spentSize = getSize(oldestFile);

            if (oldestFile.delete()) {
                lastModifiedMap.remove(oldestFile);
                sizeMap.remove(oldestFile);
            }
        }
        return spentSize;
    }

}
