/*
 * Generic key-value contract for in-memory caches, implemented here for bitmaps and bitmap
 * drawables.
 */
package com.brinevia.geekacademy.component.cache.memory;

/**
 * 内存缓存
 */
public interface MemoryCache<K, V> {

    V get(K key);

    void put(K key, V value);

    void remove(K key);

    void clear();
}
