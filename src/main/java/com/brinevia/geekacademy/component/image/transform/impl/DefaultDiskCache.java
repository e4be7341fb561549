/*
 * Passes the decoded bitmap through unchanged, so toDrawable wraps exactly what the decoder
 * produced; transform does not use the context.
 */
package com.brinevia.geekacademy.component.image.transform.impl;

import android.content.Context;
import android.graphics.Bitmap;

import com.brinevia.geekacademy.component.image.transform.DiskCache;

/**
 * DiskCache的实现，原样返回位图
 */
public class DefaultDiskCache implements DiskCache {
    public static final String TAG = DefaultDiskCache.class.getSimpleName();

    Context context;
    public DefaultDiskCache(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap transform(Bitmap bitmap) {

        return bitmap;
    }
}
