/*
 * Loads one image from a URL in the background and delivers the result to an ImageView or a
 * LoadCallback. loadImage starts a download through the downloader in ImageLoader's static config,
 * and ImageDownloadListener then decodes the downloaded file, saves a PNG copy through saveToCache
 * under the plain URL, stores the drawable through putToCache under URL plus suffix, runs
 * applyProcessor and reports. Progress sent to the callback runs from 0 to 90 during the download,
 * then 95 and 100. Every outcome reaches the listener or the view only through handler.post, so
 * those calls happen on the handler's thread.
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
import com.brinevia.geekacademy.component.image.ImageLoader;
import com.brinevia.geekacademy.component.image.ImageOptions;
import com.brinevia.geekacademy.component.image.bitmap.BitmapUtils;
import com.brinevia.geekacademy.component.image.bitmap.BitmapUtils2;
import com.brinevia.geekacademy.component.image.bitmap.ImageErrorCodes;
import com.brinevia.geekacademy.component.image.exception.ImageLoaderParseException;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

public class ImageLoadTask extends LoadTask
{
    public ImageLoadTask(String url, ImageView view, LoadCallback listener,
        ImageOptions config, String suffix, Handler handler, Context context,
        ImageCacheManager imageCacheManager) {
        // The cache manager goes to the superclass, and the other arguments are stored in fields
        // inherited from LoadTask that the listener callbacks read later.
        super(imageCacheManager);
        this.url = url;
        this.imageView = view;
        this.listener = listener;
        this.config = config;
        this.suffix = suffix;
        this.handler = handler;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // All results go through callbacks, so the value returned here is always null.
        return loadImage(params);
    };

    protected Void loadImage(Void... params) {
        // load only starts the download; decoding and reporting happen in ImageDownloadListener's
        // callbacks, and a parse failure is reported inside load itself.
        load(url, new ImageDownloadListener());
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        if (listener != null) {
            // Only the first value is forwarded, since every publishProgress call in this class
            // passes a single value.
            listener.onLoadProgress(url, imageView, values[0]);
        }
    }

    class ImageDownloadListener implements DownloadListener2
    {
        @Override
        public void onStart(String url)
        {
        }

        @Override
        public void onConnect(String url, HttpURLConnection httpUrlConnection)
        {
            JkLogger.logTrace(Developer.TIANXI, Module.IMAGELOADER,
                "downloader开始 url:" + url);
        }

        @Override
        public void onProgress(String url, int progress)
        {

            JkLogger.logTrace(Developer.TIANXI, Module.IMAGELOADER,
                "进度 url:" + url + "  |" + progress);
            // Scales download progress to 0–90 to leave room for the later 95 and 100 steps; with
            // integer math 50 becomes 45, 99 becomes 89 and 100 becomes 90.
            publishProgress(progress * 90 / 100);
        }

        @Override
        public void onComplete(final String url, File file)
        {
            Bitmap bitmap = null;

            JkLogger.logTrace(Developer.TIANXI, Module.IMAGELOADER,
                "decode开始  url:" + url);

            bitmap = decodeFile(file, false);
            JkLogger.logTrace(Developer.TIANXI, Module.IMAGELOADER,
                "decode结束  url:" + url);

            // Decode failure skips every cache write and is reported as DECODE_FAILED in the last
            // branch.
            if (BitmapUtils2.isBitmapAvailable(bitmap))
            {
                try
                {
                    JkLogger.logTrace(Developer.TIANXI, Module.IMAGELOADER,
                        "将处理后的图片放入文件缓存：  url:" + ImageLoadTask.this.url.toString());
                    // saveToCache receives a PNG re-encode of the decoded bitmap, keyed by the
                    // bare URL, not the downloaded bytes.
                    saveToCache(ImageLoadTask.this.url,
                        BitmapUtils.bitmapToStream(bitmap));
                }
                catch (IOException e)
                {
                    JkLogger.logFailure(Developer.TIANXI, Module.IMAGELOADER,
                        "文件缓存写入失败 io异常" + ImageLoadTask.this.url.toString());
                    // A failed cache write ends the load: no drawable is built, putToCache is
                    // never reached, and IO_ERROR is reported.
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (listener != null)
                            {
                                listener.onLoadFailed(ImageLoadTask.this.url,
                                    ImageLoadTask.this.imageView,
                                    ImageErrorCodes.IO_ERROR);
                            }
                        }
                    });
                    e.printStackTrace();
                    return;
                }

                final BitmapDrawable drawable = toDrawable(bitmap);
                // Drops this method's reference to the bitmap once the drawable holds it.
                bitmap = null;

                // A failure here is reported as PROCESS_FAILED, while a failed applyProcessor
                // result below is reported as DISPLAY_FAILED.
                if (BitmapUtils2.isDrawableAvailable(drawable))
                {
                    JkLogger.logTrace(Developer.TIANXI, Module.IMAGELOADER,
                        "Processor处理完成：  url:" + ImageLoadTask.this.url.toString());

                    publishProgress(95);

                    JkLogger.logTrace(Developer.TIANXI, Module.IMAGELOADER,
                        "将处理后的图片放入内存缓存：  url:" + ImageLoadTask.this.url.toString());
                    // The key adds the suffix to the URL, so the same URL loaded with two suffixes
                    // gets two separate entries, and the drawable is stored before applyProcessor
                    // runs.
                    putToCache(ImageLoadTask.this.url + ImageLoadTask.this.suffix,
                        ImageLoadTask.this.imageView, drawable);

                    final BitmapDrawable processedDrawable = applyProcessor(
                        drawable, ImageLoadTask.this.imageView);

                    if (BitmapUtils2.isDrawableAvailable(processedDrawable))
                    {
                        publishProgress(100);

                        // Posted so that the listener and the ImageView are touched on the
                        // handler's thread, not on the thread the downloader calls back on.
                        handler.post(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                // url here is onComplete's parameter, which shadows the task's url
                                // field.
                                JkLogger.logTrace(Developer.TIANXI,
                                    Module.IMAGELOADER, "网络加载成功  url:" + url);
                                if (listener != null)
                                {
                                    listener.onLoadComplete(url, imageView,
                                        processedDrawable);
                                }
                                else
                                {
                                    // Without a listener the view is set directly; the failure
                                    // branches have no such fallback and do nothing when listener
                                    // is null.
                                    imageView.setImageDrawable(processedDrawable);
                                }
                            }
                        });
                    }
                    else
                    {// display失败
                        JkLogger.logTrace(Developer.TIANXI, Module.IMAGELOADER,
                            "display失败  url:" + url);

                        handler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (listener != null)
                                {
                                    listener.onLoadFailed(
                                        ImageLoadTask.this.url,
                                        ImageLoadTask.this.imageView,
                                        ImageErrorCodes.DISPLAY_FAILED);
                                }
                            }
                        });
                    }

                }
                else
                {// processor失败
                    JkLogger.logTrace(Developer.TIANXI, Module.IMAGELOADER,
                        "processor失败  url:" + url);

                    handler.post(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            if (listener != null)
                            {
                                listener.onLoadFailed(ImageLoadTask.this.url,
                                    ImageLoadTask.this.imageView,
                                    ImageErrorCodes.PROCESS_FAILED);
                            }
                        }
                    });

                }
            }
            else
            {// decode失败
                JkLogger.logTrace(Developer.TIANXI, Module.IMAGELOADER,
                    "decode失败  url:" + url);

                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (listener != null)
                        {
                            listener.onLoadFailed(ImageLoadTask.this.url,
                                ImageLoadTask.this.imageView,
                                ImageErrorCodes.DECODE_FAILED);
                        }
                    }
                });
            }
        }

        @Override
        public void onError(final String url, final int errorCode)
        {
            // Forwards the downloader's own error code unchanged, together with the URL the
            // downloader reported rather than the task's field.
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (listener != null)
                    {
                        listener.onLoadFailed(url, imageView, errorCode);
                    }
                }
            });
        }
    }

    @Override
    protected void load(String downUrl, DownloadListener2 listener)
    {
        try
        {
            // The downloader is shared through ImageLoader's static config, so every task uses the
            // same instance.
            ImageLoader.config.downloader.load(downUrl, null, listener);
        }
        catch (ImageLoaderParseException e)
        {
            JkLogger.logFailure(Developer.TIANXI, Module.IMAGELOADER,
                "文件下载失败" + url.toString());
            // Only ImageLoaderParseException is handled; it becomes DOWNLOAD_FAILED on the
            // handler's thread, while other exceptions propagate out of load.
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // ImageLoadTask.this is needed because the parameter named listener shadows
                    // the task's field.
                    if (ImageLoadTask.this.listener != null)
                    {
                        ImageLoadTask.this.listener.onLoadFailed(ImageLoadTask.this.url,
                            ImageLoadTask.this.imageView,
                            ImageErrorCodes.DOWNLOAD_FAILED);
                    }
                }
            });
            e.printStackTrace();
        }
    }
}
