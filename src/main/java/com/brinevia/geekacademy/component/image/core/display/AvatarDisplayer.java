/*
 * Displayer for avatars that hands every bitmap to the library's CircleBitmapDisplayer, which
 * draws it cropped to a circle. Because it extends ImageDisplayer, it can be set on DisplayOptions
 * just like the plain displayer.
 */
package com.brinevia.geekacademy.component.image.core.display;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 头像：裁成圆形显示
 */
public class AvatarDisplayer extends ImageDisplayer {

    private final CircleBitmapDisplayer circle = new CircleBitmapDisplayer();

    public AvatarDisplayer(Context context) {
        super(context);
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        circle.display(bitmap, imageAware, loadedFrom);
    }
}
