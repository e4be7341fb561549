/*
 * Front door for showing images in views. Every displayImage overload leads into one method that
 * checks its input, turns DisplayOptions into library options and hands the work to the globally
 * initialised Universal Image Loader. A single instance is created lazily on the application
 * context, and that first creation also fills the shared Config with the download source and the
 * default decode cache; those fields stay null until getInstance has run once. wrap adapts a
 * LoadCallback to the library's listener and maps failures and cancellations alike to
 * ImageErrorCodes.DOWNLOAD_FAILED.
 */
package com.brinevia.geekacademy.component.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.download.ImageDataSource;
import com.brinevia.geekacademy.component.download.UriDownloader;
import com.brinevia.geekacademy.component.image.bitmap.ImageErrorCodes;
import com.brinevia.geekacademy.component.image.decode.MemoryCache;
import com.brinevia.geekacademy.component.image.decode.file.LruMemoryCache;
import com.brinevia.geekacademy.component.image.load.LoadCallback;
import com.brinevia.geekacademy.component.thread.AsyncUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载入口：显示交给 universal-image-loader（在 GreekApplication 中初始化），
 * 全局的下载源与解码缓存放在 {@link #config}
 */
public class ImageLoader {

    /**
     * 全局配置：下载源与默认的文件解码缓存
     */
    public static class Config {
        public ImageDataSource downloader;
        public MemoryCache defaultMemoryCache;
    }

    /**
     * Filled in by the first getInstance call and never reset afterwards.
     */
    public static final Config config = new Config();

    private static ImageLoader instance;

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance and set up Config only
     * once.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            // Uses the given context only when it has no application context, so in the usual case
            // the singleton does not hold an activity.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new ImageLoader(app);
            config.downloader = UriDownloader.getInstance(app);
            config.defaultMemoryCache = new LruMemoryCache(app);
        }
        return instance;
    }

    public static ImageLoader with(Context context) {
        return getInstance(context);
    }

    /**
     * 显示网络图片（头像等）
     */
    public static void display(ImageView view, String url) {
        // A null view is ignored rather than reported.
        if (view == null) {
            return;
        }
        getInstance(view.getContext()).displayImage(url, view);
    }

    public void displayImage(String url, ImageView view) {
        displayImage(url, view, null, null, null);
    }

    public void displayImage(String url, ImageView view, LoadCallback callback) {
        displayImage(url, view, callback, null, null);
    }

    public void displayImage(String url, ImageView view, LoadCallback callback, DisplayOptions options) {
        displayImage(url, view, callback, options, null);
    }

    /**
     * @param suffix 缓存后缀，同一地址不同尺寸时区分
     */
    public void displayImage(String url, ImageView view, LoadCallback callback, DisplayOptions options, String suffix) {
        if (view == null) {
            return;
        }
        // A null or empty address fails at once with DOWNLOAD_FAILED and never reaches the
        // library, so the view keeps whatever it showed before.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onLoadFailed(url, view, ImageErrorCodes.DOWNLOAD_FAILED);
            }
            return;
        }
        // Without options, the defaults cache in memory and on disk, the same as DisplayOptions.
        DisplayImageOptions uilOptions = options != null ? options.toUilOptions() : defaultOptions();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance()
                .displayImage(url, view, uilOptions, wrap(callback));
    }

    public void loadImage(String url, ImageView view, LoadCallback callback, ImageOptions options, String suffix,
                          boolean isInSampleSize, AsyncUtils.Priority priority) {
        // Forwards only url, view, callback and suffix to displayImage, using the default display
        // options.
        displayImage(url, view, callback, null, suffix);
    }

    /**
     * 清空内存与磁盘中的图片缓存
     */
    public void clearCache() {
        com.nostra13.universalimageloader.core.ImageLoader uil = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Memory is cleared first, then the disk cache.
        uil.clearMemoryCache();
        uil.clearDiskCache();
        JkLogger.log(Developer.TIANXI, Module.IMAGELOADER, "image cache cleared");
    }

    static DisplayImageOptions defaultOptions() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    private ImageLoadingListener wrap(final LoadCallback callback) {
        // A null callback gives a null listener.
        if (callback == null) {
            return null;
        }
        return new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // A start is reported to the callback twice: once as a load start and once as the
                // view being attached.
                callback.onLoadStarted(imageUri);
                callback.onViewAttached(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                callback.onLoadFailed(imageUri, view, ImageErrorCodes.DOWNLOAD_FAILED);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The bitmap is wrapped with the application's resources so its density follows
                // the app; a null bitmap is passed on as null.
                BitmapDrawable drawable = loadedImage == null ? null
                        : new BitmapDrawable(context.getResources(), loadedImage);
                callback.onLoadComplete(imageUri, view, drawable);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                // Cancellation is reported as a failure, so callers cannot tell it apart from a
                // failed download.
                callback.onLoadFailed(imageUri, view, ImageErrorCodes.DOWNLOAD_FAILED);
            }
        };
    }
}
