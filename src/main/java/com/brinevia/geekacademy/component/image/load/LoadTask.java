/*
 * Base for image load tasks: it holds the request state that subclasses fill in and the steps they
 * chain. decodeFile turns a cache file into a Bitmap, and toDrawable transforms and wraps it.
 * putToCache stores the drawable in memory, and applyProcessor produces the drawable to display.
 * saveToCache writes a stream into the disk cache, and subclasses supply load.
 */
package com.brinevia.geekacademy.component.image.load;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import com.brinevia.geekacademy.component.cache.ImageCacheManager;
import com.brinevia.geekacademy.component.download.DownloadListener2;
import com.brinevia.geekacademy.component.image.ImageLoader;
import com.brinevia.geekacademy.component.image.ImageOptions;
import com.brinevia.geekacademy.component.image.bitmap.BitmapUtils2;
import com.brinevia.geekacademy.component.image.bitmap.CacheFolders;
import com.brinevia.geekacademy.component.image.decode.MemoryCache;
import com.brinevia.geekacademy.component.image.view.CountingBitmapDrawable;
import com.brinevia.geekacademy.component.thread.ExtendedAsyncTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 定义图片加载实现
 */
public abstract class LoadTask extends ExtendedAsyncTask<Void, Integer, Void> {

    /**
     * DiskLoadTask publishes MIDDLE, then the literals 80 and 95, then DONE.
     */
    public static final int PROGRESS_START=10;
    public static final int PROGRESS_EARLY=20;
    public static final int PROGRESS_MIDDLE=70;
    public static final int PROGRESS_DONE=100;

    /**
     * Each of the disk cache, memory cache and processor may be null, and the methods below fall
     * back when one is.
     */
    ImageOptions config;

    Context context;

    String suffix;

    String url;
    LoadCallback listener;
    /**
     * Every listener callback that these tasks make is posted through this handler.
     */
    Handler handler;
    ImageView imageView;

    protected ImageCacheManager cache;

    protected BitmapDrawable toDrawable(Bitmap bitmap){
        BitmapDrawable drawable = null;

        // The transform's result replaces the bitmap even when it is null, and a null bitmap then
        // yields a null drawable. CircleDiskCache recycles the bitmap it receives.
        if(config!=null&&config.getDiskCache()!=null){
            Bitmap bitmapTemp = config.getDiskCache().transform(bitmap);
                bitmap=bitmapTemp;

        }

        if (bitmap != null){
            // Below API 11 a CountingBitmapDrawable is used, and putToCache marks those as cached.
            if (Build.VERSION.SDK_INT >= 11){
                drawable = new BitmapDrawable(context.getResources(), bitmap);
            } else {
                drawable = new CountingBitmapDrawable(context.getResources(), bitmap);
            }
        }


        return drawable;
    }
    protected Bitmap decodeFile(File f,boolean isInSampleSize){
        Bitmap bitmap=null;
        MemoryCache memoryCache;
        // The options' own decoder is used only when isInSampleSize is false and the options set
        // one.
        if(!isInSampleSize){
            if(config!=null&&config.getMemoryCache()!=null){
                memoryCache = config.getMemoryCache();
            }else{
                memoryCache = ImageLoader.config.defaultMemoryCache;
            }
        }else{
            memoryCache=ImageLoader.config.defaultMemoryCache;
        }
        bitmap = memoryCache.decode(f);
        return bitmap;
    }

    public BitmapDrawable applyProcessor(BitmapDrawable drawable,ImageView imageView){
        if(config!=null&&config.getProcessor()!=null){
            return config.getProcessor().process(drawable,imageView);
        }
        return drawable;
    }

    protected void saveToCache(String key, InputStream inputStream) throws IOException {
        BufferedOutputStream out;
        CacheFolders.createNoMediaCacheDir(context);
        File file = cache.getImageCache().getDiskCacheFile(key);

        if(inputStream!=null){
            try{
                        // Copies through an 8192-byte buffer. The finally block closes out again
                        // quietly, so it is closed even if copyStream throws.
                        out = new BufferedOutputStream(new FileOutputStream(file), 8192);
                        try {
                            BitmapUtils2.copyStream(inputStream, out);
                            out.close();
                        } finally {
                            if (out != null) {
                                BitmapUtils2.closeSilently(out);
                            }
                        }

            }finally {
                BitmapUtils2.closeSilently(inputStream);
            }

            // Reached only when the copy throws nothing, so a failed write is never registered
            // under key.
            cache.getImageCache().putDiskCacheFile(key, file);
        }else{
            // A null stream writes nothing and reports code 4099 for the task's url and view, not
            // for key.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLoadFailed(url, imageView, 4099);
                    }
                }
            });

        }

    }

    protected void putToCache(String url, ImageView imageView, BitmapDrawable value){
        if (CountingBitmapDrawable.class.isInstance(value)){
            ((CountingBitmapDrawable) value).setCached(true);
        }

        // The key is derived from the given string, so lookups must pass the same url plus suffix.
        cache.getImageCache().putBitmap(BitmapUtils2.generateCacheKey(url), value);

    }

    public LoadTask(ImageCacheManager cache) {
        this.cache = cache;
    }

    protected abstract void load(String url,DownloadListener2 listener);
}
