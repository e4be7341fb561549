/*
 * Plain BitmapDisplayer that puts the decoded bitmap on its target without any effect. Subclasses
 * such as AvatarDisplayer override display and can use the stored context.
 */
package com.brinevia.geekacademy.component.image.core.display;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 直接把位图显示到视图上
 */
public class ImageDisplayer implements BitmapDisplayer {

    protected final Context context;

    public ImageDisplayer(Context context) {
        this.context = context;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // No animation or transformation is applied.
        imageAware.setImageBitmap(bitmap);
    }
}
