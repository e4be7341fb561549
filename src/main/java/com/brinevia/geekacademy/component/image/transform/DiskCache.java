/*
 * Transforms a decoded bitmap before toDrawable wraps it; a null result means no drawable.
 */
package com.brinevia.geekacademy.component.image.transform;

import android.graphics.Bitmap;

/**
 * DiskCache是文件缓存与内存缓存Bitmap之间的中间层，对解码后的位图进行转换处理。
 */
public interface DiskCache {
    Bitmap transform(Bitmap bitmap);
}
