/*
 * Holds a fixed width and height pair that is set once in the constructor and only read
 * afterwards.
 */
package com.brinevia.geekacademy.component.image.bitmap;

/**
 * Stores an image size (width and height).
 */
public class ImageSize {
    private final static String FORMAT="ImageSize";
    private final int width;
    private final int height;

    /**
     * Values are stored unchecked; zero is allowed, as in the 0 by 0 size passed when generating
     * cache keys.
     */
    public ImageSize(int w,int h){
        this.width=w;
        this.height=h;
    }

    public int getWidth(){
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    @Override
    public String toString() {
        return String.format(FORMAT, width, height);
    }
}
