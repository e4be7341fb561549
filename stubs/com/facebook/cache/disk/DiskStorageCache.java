// Stand-in for Fresco's main disk cache (small Fresco replacement): the disk cache of
// universal-image-loader, under the shrunk names the code calls: c() = getSize, d() = clearAll.
package com.facebook.cache.disk;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class DiskStorageCache {

    /**
     * Bytes on disk; 0 when the loader is not set up.
     */
    public long c() {
        if (!ImageLoader.getInstance().isInited()) {
            return 0;
        }
        return sizeOf(ImageLoader.getInstance().getDiskCache().getDirectory());
    }

    public void d() {
        if (ImageLoader.getInstance().isInited()) {
            // Clears the memory cache as well, which Fresco's disk cache clearAll leaves alone.
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
        }
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
