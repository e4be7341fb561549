/*
 * Decodes a file into a Bitmap; LoadTask.decodeFile chooses which implementation runs.
 */
package com.brinevia.geekacademy.component.image.decode;

import android.graphics.Bitmap;

import java.io.File;

/**
 * Bitmap文件解码
 */
public interface MemoryCache {
   Bitmap decode(File f);
}
