/*
 * Starts and cancels downloads keyed by a caller-chosen key, allowing one active download per key.
 * A start reserves the key, then hands the URL to FileDownloader.downloadResumable with a wrapping
 * listener. That listener records the connection, logs progress and clears the key on failure or
 * completion around forwarding to the caller's listener. A command of "-1" instead disconnects the
 * recorded connection and reports a failure with error code -1.
 */
package com.brinevia.geekacademy.component.download;

import android.content.Context;

import com.brinevia.geekacademy.component.cache.ImageCacheManager;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DownloadManager2 {

    ImageCacheManager diskCache;
    
    /**
     * Maps each key to the connection of its running download. A key mapped to null is reserved
     * but not yet connected, so a cancel in that window finds null and does nothing.
     */
    private Map<String,HttpURLConnection> connections = Collections.synchronizedMap(new HashMap<String,HttpURLConnection>()); 
    
    public DownloadManager2(Context context) {
    	diskCache = ImageCacheManager.getInstance(context);
	}

    /**
     * command 为 "-1" 时取消 downloadKey 对应的下载，否则开始下载 url（该 key 正在下载时忽略）。
     *
     * @param downloadKey  缓存的key
     * @param url  下载的地址
     * @param command  下载命令
     * @param listener  下载回调
     */
    public void download(final String downloadKey, final String url, String command,final DownloadListener listener) {
    	
        if ("-1".equals(command)) {
        	HttpURLConnection conn = connections.get(downloadKey);
        	if( conn != null ) {
        		try {
        			conn.disconnect();
        		} catch (Exception e) {
        			e.printStackTrace();
        		}
        		connections.remove(downloadKey);
        		listener.onLoadingFailed(url, -1, 0, 0);
        	}
        } else {
        	// 判断是否正在下载
        	boolean free;
        	// Check and reserve happen under one lock, so two starts for the same key cannot both
        	// see it free; the later start is ignored.
        	synchronized (connections) {
        		free = !connections.containsKey(downloadKey);
        		if( free )
        			connections.put(downloadKey, null);
        	}
        	if( free ) {
        		FileDownloader.downloadResumable(url, new DownloadListener() {
					private HttpURLConnection started;

					@Override
					public void onLoadingStarted(String imageUri,
							HttpURLConnection connection) {
						started = connection;
						connections.put(downloadKey, connection);
						listener.onLoadingStarted(imageUri, connection);
					}
					
					@Override
					public void onProgress(String imageUri, long loaded,
							long total) {
						// (loaded + 0.5F) / total is a fraction, not a percentage: 512 of 1024
						// bytes logs about 0.5005.
						JkLogger.debug(Developer.TIANXI, Module.DOWNLOAD, "进度 url:" + imageUri + "  |" + (loaded + 0.5F) / total);
						listener.onProgress(imageUri, loaded, total);
					}
					
					@Override
					public void onLoadingFailed(String imageUri, int errorCode,
							long loaded, long total) {
						JkLogger.info(Developer.TIANXI, Module.VIDEO, "onLoadingFailed:" + imageUri);
						synchronized (connections) {
						HttpURLConnection conn = connections.get(downloadKey);
			        	// The entry is removed only if it still holds this download's connection.
			        	// A failure reported after a cancel therefore does not drop a connection
			        	// that a newer download for the same key has stored.
			        	if( conn == started && connections.containsKey(downloadKey) ) {
			        		try {
			        			if( conn != null )
			        				conn.disconnect();
			        		} catch (Exception e) {
			        			e.printStackTrace();
			        		}
			        		connections.remove(downloadKey);
			        	}
						}
						listener.onLoadingFailed(imageUri, errorCode, loaded, total);
					}
					
					@Override
					public void onLoadingComplete(String imageUri, File loadedFile) {
						if( loadedFile != null )
							listener.onLoadingComplete(imageUri, loadedFile);
						synchronized (connections) {
							// The same ownership check as on failure, so completion clears only
							// this download's own entry.
							if( connections.containsKey(downloadKey) && connections.get(downloadKey) == started )
								connections.remove(downloadKey);
						}
					}
					
					@Override
					public void onLoadingCancelled(String imageUri) {
					}
				},command);
        	}
        }
    }
}
