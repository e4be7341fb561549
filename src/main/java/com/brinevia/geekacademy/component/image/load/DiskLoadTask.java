/*
 * Loads an image for a URL from its disk cache file in the background. It looks up the file,
 * decodes it, wraps it as a drawable and stores that drawable in the memory cache. It then runs
 * the configured processor and hands the result to the listener, or straight to the view. Any step
 * that yields nothing stops the chain and posts onLoadFailed with its own code through the
 * handler. Progress is published as 70, 80, 95 and 100.
 */
package com.brinevia.geekacademy.component.image.load;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import com.brinevia.geekacademy.component.cache.ImageCacheManager;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.download.DownloadListener2;
import com.brinevia.geekacademy.component.image.ImageOptions;
import com.brinevia.geekacademy.component.image.bitmap.BitmapUtils2;

import java.io.File;

/**
 * 从本地文件缓存加载图片的任务
 */
public class DiskLoadTask extends LoadTask{
    /**
     * Every outcome, success or failure, is posted through handler, so handler must be non-null.
     */
    public DiskLoadTask(String url, ImageView imageView, LoadCallback listener, ImageOptions config, String suffix,Handler handler,Context context,ImageCacheManager cache) {
        super(cache);
        this.url = url;
        this.imageView = imageView;
        this.listener = listener;
        this.suffix =suffix;
        this.config = config;
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected Void doInBackground(Void... params) {
        String url =this.url;
        // The url argument is used only for logging and onLoadComplete, while the file lookup and
        // the failure callbacks read the field. Passing the field keeps the two the same.
        this.load(url,null);
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // values[0] is the single value that each publishProgress call in load passes, such as 70
        // or 95.
        if (this.listener != null){
            this.listener.onLoadProgress(this.url, this.imageView, values[0]);
        }
    }

    @Override
    protected void load(final String url, final DownloadListener2 listener) {
        final File file = cache.getImageCache().getDiskCacheFile(this.url);
        // A missing cache entry and a file gone from disk both end here with code 4099, and
        // nothing is decoded.
        if(file == null||!file.exists()){
            JkLogger.log(Developer.TIANXI,Module.IMAGELOADER,"文件缓存异常，删除处理（未实现）");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (DiskLoadTask.this.listener != null) {
                        DiskLoadTask.this.listener.onLoadFailed(DiskLoadTask.this.url, DiskLoadTask.this.imageView, 4099);
                    }
                }
            });
        }else{
            JkLogger.log(Developer.TIANXI,Module.IMAGELOADER,"本地文件缓存正常："+url);

            publishProgress(PROGRESS_MIDDLE);
            // Passing true makes decodeFile use the global default decoder and skip any decoder
            // set in the options.
            final Bitmap bm = decodeFile(file, true);
            if (BitmapUtils2.isBitmapAvailable(bm)){
                JkLogger.log(Developer.TIANXI,Module.IMAGELOADER,"本地文件decode正常："+url);
                publishProgress(80);
                // toDrawable runs the disk cache transform first, so a transform that returns
                // null, such as NullDiskCache, leads to the 4102 branch.
                final BitmapDrawable drawable = toDrawable(bm);
                if(BitmapUtils2.isDrawableAvailable(drawable)){
                    JkLogger.log(Developer.TIANXI,Module.IMAGELOADER,"本地文件Processor成功："+url);
                    publishProgress(95);
                    JkLogger.log(Developer.TIANXI,Module.IMAGELOADER,"将处理后的图片放入内存缓存：  url:"+this.url.toString());
                    // The memory cache receives the drawable before the processor runs, so a later
                    // hit returns the unprocessed image. The key is url plus suffix, so the same
                    // URL with another suffix gets its own entry.
                    putToCache(this.url + this.suffix, this.imageView, drawable);
                    final BitmapDrawable processed = applyProcessor(drawable, this.imageView);
                    if(BitmapUtils2.isDrawableAvailable(processed)){
                        JkLogger.log(Developer.TIANXI,Module.IMAGELOADER,"本地文件Display成功："+url);
                        publishProgress(PROGRESS_DONE);
                        // With no listener, the drawable is set on the view directly; otherwise
                        // the listener decides what to show.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                JkLogger.log(Developer.TIANXI,Module.IMAGELOADER,"本地加载成功  url:"+url);
                                if (DiskLoadTask.this.listener != null) {
                                    DiskLoadTask.this.listener.onLoadComplete(url, DiskLoadTask.this.imageView, processed);
                                }else{
                                    DiskLoadTask.this.imageView.setImageDrawable(processed);
                                }
                            }
                        });
                    }else{
                        JkLogger.log(Developer.TIANXI,Module.IMAGELOADER,"本地文件Display失败："+url);
                        // A processor that returns nothing ends here with code 4104, while the
                        // unprocessed drawable stays in the memory cache.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (DiskLoadTask.this.listener != null) {
                                    DiskLoadTask.this.listener.onLoadFailed(DiskLoadTask.this.url, DiskLoadTask.this.imageView, 4104);
                                }
                            }
                        });
                    }
                }else{
                    JkLogger.log(Developer.TIANXI,Module.IMAGELOADER,"本地文件Processor失败："+url);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (DiskLoadTask.this.listener != null) {
                                DiskLoadTask.this.listener.onLoadFailed(DiskLoadTask.this.url, DiskLoadTask.this.imageView, 4102);
                            }
                        }
                    });
                }
            }else{
                JkLogger.log(Developer.TIANXI,Module.IMAGELOADER,"本地文件decode失败："+url);
                // Reached when the decoder gives a bitmap that isBitmapAvailable rejects; the code
                // is 4101.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (DiskLoadTask.this.listener != null) {
                            DiskLoadTask.this.listener.onLoadFailed(DiskLoadTask.this.url, DiskLoadTask.this.imageView, 4101);
                        }
                    }
                });
            }
        }
    }


}
