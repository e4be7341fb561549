/*
 * Maps the loaded drawable, together with its target view, to the drawable to display.
 */
package com.brinevia.geekacademy.component.image.display;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * 位图BitmapDrawable处理接口
 */
public interface ImageProcessor {
    BitmapDrawable process(BitmapDrawable drawable, ImageView imageView);
}
