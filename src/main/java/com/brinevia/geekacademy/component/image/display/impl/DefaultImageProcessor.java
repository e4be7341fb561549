/*
 * Returns the drawable unchanged and ignores both the view and the constructor's context, so
 * applyProcessor behaves as if no processor were set.
 */
package com.brinevia.geekacademy.component.image.display.impl;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brinevia.geekacademy.component.image.display.ImageProcessor;

/**
 * 位图BitmapDrawable处理类
 */
public final class DefaultImageProcessor implements ImageProcessor {
    public DefaultImageProcessor(Context context) {
    }

    @Override
    public BitmapDrawable process(BitmapDrawable drawable,ImageView imageView) {
        return drawable;
    }
}
