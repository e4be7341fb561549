// Stand-in for Fresco's CloseableImage (small Fresco replacement): a decoded bitmap.
package com.facebook.imagepipeline.image;

import android.graphics.Bitmap;

/**
 * Concrete here; Fresco's CloseableImage is abstract, and its subclasses hold the bitmap.
 */
public class CloseableImage implements ImageInfo {

    private Bitmap bitmap;

    public CloseableImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getUnderlyingBitmap() {
        return bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    public void close() {
        bitmap = null;
    }
}
