/*
 * Contract shared by disk caches: map a URL to a file, record a written file, and clear
 * everything.
 */
package com.brinevia.geekacademy.component.cache.disk;

import java.io.File;

/**
 * 磁盘缓存的库
 */
public interface DiskCache {

    public void clear();

    public File getFile(String url);

    public void put(String url, File camera);

}
