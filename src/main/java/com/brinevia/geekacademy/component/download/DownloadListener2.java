package com.brinevia.geekacademy.component.download;

import java.io.File;
import java.net.HttpURLConnection;

/**
 * Download callbacks. onError codes 4096 to 4100 are sent by UriDownloader and FileDownloader.
 */
public interface DownloadListener2 {
	public void onStart(String url);
	/**
	 * @param url
	 * @param progress downloaded percentage
	 */
	public void onProgress(String url, int progress);

	public void onComplete(String url, File completeFile);

	public void onConnect(String url, HttpURLConnection conn);
	/**
	 * error handling
	 * 
	 * @param url
	 * @param error error code
	 */
	public void onError(String url, int error);
}
