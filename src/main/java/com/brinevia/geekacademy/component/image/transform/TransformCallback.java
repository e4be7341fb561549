/*
 * Reports a transform's success or failure, either for a whole bitmap or for one at an index.
 */
package com.brinevia.geekacademy.component.image.transform;

import android.graphics.Bitmap;

/**
 * DiskCache操作回调
 */
public interface TransformCallback {
    public void onProcessed(Bitmap bitmap);

    public void onProcessedAt(Bitmap bitmap,int index);

    public void onFailed(Bitmap bitmap);

    public void onFailedAt(Bitmap bitmap,int index);

}
