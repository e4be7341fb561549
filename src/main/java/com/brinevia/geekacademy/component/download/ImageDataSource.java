package com.brinevia.geekacademy.component.download;

import com.brinevia.geekacademy.component.cache.disk.DiskCache;
import com.brinevia.geekacademy.component.image.exception.ImageLoaderParseException;

/**
 * 下载数据源，定义了支持的几种 scheme
 *
 */
public interface ImageDataSource {
	
	/**
	 * Interface fields are implicitly public static final; SCHEME_HTTPS evaluates to "https".
	 */
	static final String SCHEME_HTTP = "http";
	static final String SCHEME_HTTPS = SCHEME_HTTP + "s";
	static final String SCHEME_FILE = "file";
	static final String SCHEME_CONTENT = "content";
	static final String SCHEME_ASSETS = "assets";
	static final String SCHEME_DRAWABLE = "drawable";
	static final String SCHEME_RESOURCE = "android.resource";

    DiskCache getDecoder();

    /**
     * 根据输入的 key 和 url 加载资源。
     *
     * @param downloadKey  缓存的key
     * @param url  下载的地址
     * @param listener  下载完毕的回调
     * @throws com.brinevia.geekacademy.component.image.exception.ImageLoaderParseException
     */
    void load(String downloadKey, String url, DownloadListener2 listener) throws ImageLoaderParseException;



    /**
     * 释放资源
     */
    void release();
}
