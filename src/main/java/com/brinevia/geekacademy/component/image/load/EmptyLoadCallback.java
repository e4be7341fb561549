/*
 * Implements every LoadCallback method as a no-op. Unlike a null listener, passing this makes
 * DiskLoadTask call onLoadComplete instead of setting the view's drawable itself, so nothing is
 * shown.
 */
package com.brinevia.geekacademy.component.image.load;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * LoadCallback的空实现
 */
public class EmptyLoadCallback implements LoadCallback {
    @Override
    public void onViewAttached(String imageUri, View view) {

    }

    @Override
    public void onLoadProgress(String imageUri, View view, int current) {

    }

    @Override
    public void onLoadComplete(String imageUri, View view, BitmapDrawable drawable) {

    }

    @Override
    public void onLoadFailed(String imageUri, View view, int errorcode) {

    }

    @Override
    public void onLoadStarted(String imageUri) {

    }
}
