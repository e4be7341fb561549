/*
 * Per-load settings object built through Builder and read back through getters. Builder offers
 * only setTransformer, which fills diskCache, so memoryCache and processor are null on every
 * instance it builds.
 */
package com.brinevia.geekacademy.component.image;

import com.brinevia.geekacademy.component.image.decode.MemoryCache;
import com.brinevia.geekacademy.component.image.display.ImageProcessor;
import com.brinevia.geekacademy.component.image.transform.DiskCache;

/**
 * 单次加载的选项：位图变换、解码缓存、显示前处理
 */
public class ImageOptions {

    private final DiskCache diskCache;
    private final MemoryCache memoryCache;
    private final ImageProcessor processor;

    private ImageOptions(Builder builder) {
        this.diskCache = builder.diskCache;
        this.memoryCache = builder.memoryCache;
        this.processor = builder.processor;
    }

    /**
     * Null unless setTransformer was called.
     */
    public DiskCache getDiskCache() {
        return diskCache;
    }

    public MemoryCache getMemoryCache() {
        return memoryCache;
    }

    public ImageProcessor getProcessor() {
        return processor;
    }

    public static class Builder {
        private DiskCache diskCache;
        private MemoryCache memoryCache;
        private ImageProcessor processor;

        public Builder setTransformer(DiskCache transformer) {
            this.diskCache = transformer;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
