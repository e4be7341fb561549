/*
 * LRU memory cache for BitmapDrawables whose capacity is counted in bitmap bytes. It is built on
 * android.util.LruCache, which evicts the least recently used entries once the summed sizes exceed
 * maxSize.
 */
package com.brinevia.geekacademy.component.cache.memory;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * 按位图字节数限制总大小的 LRU 内存缓存
 */
public class SizeLimitedMemoryCache implements MemoryCache<String, BitmapDrawable> {

    private final LruCache<String, BitmapDrawable> cache;

    /**
     * maxSize is in the same units that sizeOf returns; LruCache rejects a maxSize of 0 or less
     * with IllegalArgumentException.
     */
    public SizeLimitedMemoryCache(int maxSize) {
        cache = new LruCache<String, BitmapDrawable>(maxSize) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                Bitmap bitmap = value.getBitmap();
                // A 100x80 ARGB_8888 bitmap counts 32,000. A drawable with no bitmap still counts
                // 1, so no entry is free.
                return bitmap == null ? 1 : Math.max(1, bitmap.getByteCount());
            }
        };
    }

    @Override
    public BitmapDrawable get(String key) {
        return key == null ? null : cache.get(key);
    }

    @Override
    public void put(String key, BitmapDrawable value) {
        // Null keys or values are dropped silently; LruCache itself would reject them.
        if (key != null && value != null) {
            cache.put(key, value);
        }
    }

    @Override
    public void remove(String key) {
        if (key != null) {
            cache.remove(key);
        }
    }

    @Override
    public void clear() {
        cache.evictAll();
    }
}
