/*
 * Display settings made by a builder, which the app's ImageLoader converts into Universal Image
 * Loader options. Only the displayer can be configured; the caching choices are fixed in
 * toUilOptions.
 */
package com.brinevia.geekacademy.component.image;

import com.brinevia.geekacademy.component.image.core.display.ImageDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示选项（显示方式）
 */
public class DisplayOptions {

    private ImageDisplayer displayer;

    private DisplayOptions(DisplayOptionsBuilder builder) {
        this.displayer = builder.displayer;
    }

    DisplayImageOptions toUilOptions() {
        // Memory and disk caching are always on.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        // Without a displayer, the library's default display is used.
        if (displayer != null) {
            builder.displayer(displayer);
        }
        return builder.build();
    }

    public static class DisplayOptionsBuilder {
        private ImageDisplayer displayer;

        public DisplayOptionsBuilder displayer(ImageDisplayer displayer) {
            this.displayer = displayer;
            return this;
        }

        public DisplayOptions build() {
            return new DisplayOptions(this);
        }
    }
}
