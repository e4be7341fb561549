// Stand-in for Fresco's ImagePipelineFactory (small Fresco replacement); g() is the shrunk name of
// its main disk cache getter.
package com.facebook.imagepipeline.core;

import com.facebook.cache.disk.DiskStorageCache;

public class ImagePipelineFactory {

    private final ImagePipeline imagePipeline = new ImagePipeline();
    private final DiskStorageCache mainDiskCache = new DiskStorageCache();

    public ImagePipeline getImagePipeline() {
        return imagePipeline;
    }

    public DiskStorageCache g() {
        return mainDiskCache;
    }
}
