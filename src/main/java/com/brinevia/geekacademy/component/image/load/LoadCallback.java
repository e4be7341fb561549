/*
 * Receives a load's events for one URI: start, view attachment, progress values, completion with
 * the final drawable, or failure with a numeric code.
 */
package com.brinevia.geekacademy.component.image.load;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * 图片加载回调
 */
public interface LoadCallback {
    void onLoadStarted(String imageUri);
    void onViewAttached(String imageUri, View view);
    void onLoadProgress(String imageUri, View view, int current);
    void onLoadComplete(String imageUri, View view,BitmapDrawable drawable);
    void onLoadFailed(String imageUri, View view,int errorcode);
}
