/*
 * Returns null for every bitmap, so toDrawable gives null and DiskLoadTask reports code 4102.
 */
package com.brinevia.geekacademy.component.image.transform.impl;

import android.graphics.Bitmap;

import com.brinevia.geekacademy.component.image.transform.DiskCache;

/**
 * DiskCache中间转换层的空实现，始终返回null
 */
public class NullDiskCache implements DiskCache {
    @Override
    public Bitmap transform(Bitmap bitmap) {
        return null;
    }
}
