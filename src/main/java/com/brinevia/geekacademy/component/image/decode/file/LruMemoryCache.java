/*
 * Decodes an image file through BitmapUtils2 at the screen density cut down to an int. It returns
 * null for a null file or for a result that isBitmapAvailable rejects.
 */
package com.brinevia.geekacademy.component.image.decode.file;

import android.content.Context;
import android.graphics.Bitmap;

import com.brinevia.geekacademy.component.image.bitmap.BitmapUtils2;
import com.brinevia.geekacademy.component.image.decode.MemoryCache;

import java.io.File;

/**
 * MemoryCache的实现
 * 按当前设备DisplayMetrics的density解码文件
 */
public class LruMemoryCache implements MemoryCache {

    Context context;

    public LruMemoryCache(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap decode(File f) {
        Bitmap bitmap = null;
        if(f!=null){
            // The cast drops the fraction, so a density of 2.75 is passed as 2 and 1.5 as 1.
            bitmap = BitmapUtils2.decodeFileWithDensity(f.toString(),(int)context.getResources().getDisplayMetrics().density);
            if (BitmapUtils2.isBitmapAvailable(bitmap))
                return bitmap;
        }
        return null;
    }
}
