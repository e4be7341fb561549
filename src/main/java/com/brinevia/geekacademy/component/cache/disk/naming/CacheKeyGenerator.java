/*
 * Contract for turning an image address into a cache key, plus a static helper for memory keys
 * that include a size.
 */
package com.brinevia.geekacademy.component.cache.disk.naming;

import com.brinevia.geekacademy.component.image.bitmap.ImageSize;

/**
 * 由图片地址生成缓存键（磁盘文件名 / 内存键）
 */
public interface CacheKeyGenerator {

    String generate(String url);

    /**
     * 内存缓存键：地址加上目标尺寸，如 url_100x80
     */
    static String generate(String url, ImageSize size) {
        // For url "a.png" and a 100x80 size this gives "a.png_100x80"; size must not be null.
        return url + "_" + size.getWidth() + "x" + size.getHeight();
    }
}
