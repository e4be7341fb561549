// Stand-in for Fresco's ImageInfo (small Fresco replacement): size of a loaded image.
package com.facebook.imagepipeline.image;

public interface ImageInfo {

    int getWidth();

    int getHeight();
}
