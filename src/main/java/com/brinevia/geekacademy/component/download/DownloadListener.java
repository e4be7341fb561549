package com.brinevia.geekacademy.component.download;

import java.io.File;
import java.net.HttpURLConnection;

/**
 * Callbacks for one resource download. onLoadingFailed also reports cancellation: DownloadManager2
 * sends errorCode -1 with zero sizes.
 */
public interface DownloadListener {

    /**
     * @param imageUri 
     * @param connection 
     */
    void onLoadingStarted(String imageUri, HttpURLConnection connection);

    /**
     * @param imageUri
     * @param loaded 已下载的字节数
     * @param total 总字节数
     */
    void onProgress(String imageUri, long loaded, long total);

    /**
     * @param imageUri
     * @param errorCode 取消时为 -1
     * @param loaded 已下载的字节数
     * @param total 总字节数
     */
    void onLoadingFailed(String imageUri, int errorCode, long loaded, long total);

    /**
     * @param imageUri  资源地址
     * @param loadedFile 存放该资源的本地文件
     */
    void onLoadingComplete(String imageUri, File loadedFile);

    /** 下载被取消时回调 */
    void onLoadingCancelled(String imageUri);
}
