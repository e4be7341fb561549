/*
 * Same LRU scheme as SizeLimitedMemoryCache, but holding raw Bitmaps, each weighted by its byte
 * count.
 */
package com.brinevia.geekacademy.component.cache.memory.impl;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.brinevia.geekacademy.component.cache.memory.MemoryCache;

/**
 * 按位图字节数限制总大小的 LRU 位图缓存
 */
public class BitmapMemoryCache implements MemoryCache<String, Bitmap> {

    private final LruCache<String, Bitmap> cache;

    public BitmapMemoryCache(int maxSize) {
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // The weight is at least 1, so even an empty bitmap takes room. value is never
                // null here, because put filters out nulls.
                return Math.max(1, value.getByteCount());
            }
        };
    }

    @Override
    public Bitmap get(String key) {
        // A null key misses here instead of reaching LruCache, which throws on null keys.
        return key == null ? null : cache.get(key);
    }

    @Override
    public void put(String key, Bitmap value) {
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
        // Empties the cache without recycling the bitmaps.
        cache.evictAll();
    }
}
