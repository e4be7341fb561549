/*
 * Callback for a local decode's progress and for its finished bitmap.
 */
package com.brinevia.geekacademy.component.image.decode;

import android.graphics.Bitmap;

/**
 * 本地图片的解码回调
 */
public interface DecodeListener {
    void onProgress(int progress);
    void onComplete(Bitmap value);
}
