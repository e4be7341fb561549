/*
 * Turns an image URI into a local file according to its scheme: http and https go through
 * FileDownloader into the cache temp directory, while file, content, assets, drawable and
 * android.resource sources are copied or re-encoded into files under the temp directory. A single
 * shared instance keeps the Context from its first creation. It also holds an ImageCacheManager,
 * which must be set with setConfig before HTTP loads, getDecoder or release are used. load calls
 * dispatch, which checks the scheme, sends onConnect with a null connection and hands off to one
 * handler; handlers end with onComplete or, in most cases, onError with a numeric code.
 */
package com.brinevia.geekacademy.component.download;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.brinevia.geekacademy.component.cache.ImageCacheManager;
import com.brinevia.geekacademy.component.cache.disk.DiskCache;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.image.exception.ImageLoaderParseException;
import com.brinevia.geekacademy.component.image.bitmap.BitmapUtils2;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;

public class UriDownloader implements ImageDataSource {
	protected static final String ASSETS_PREFIX = "assets://";
	protected static final String DRAWABLE_PREFIX = "drawable://";
	protected static final String ANDROID_RESOURCE_PREFIX = "android.resource://";
	protected static final int BUFFER_SIZE = 8 * 1024; // 8 Kb

	/**
	 * Created lazily under the class lock; later getInstance calls return this instance and ignore
	 * their Context argument.
	 */
	private static UriDownloader instance = null;
	private ImageCacheManager config;

	private Context context;

	private UriDownloader(Context context) {
		this.context = context;
	}

	public void setConfig(ImageCacheManager cfg) {
		this.config = cfg;
	}

	public static synchronized UriDownloader getInstance(Context context) {
		if (instance == null) {
			instance = new UriDownloader(context);
		}
		return instance;
	}

	@Override
	public void load(String uri, String targetUrl, DownloadListener2 listener)
			throws ImageLoaderParseException {
		try {
			dispatch(uri, listener);
		} catch (URISyntaxException e) {
			// A URI that cannot be parsed is reported to the listener with 4096 and is also
			// rethrown as the loader's own exception.
			listener.onError(uri, 4096);
			throw new ImageLoaderParseException("下载模块传入地址错误");
		}
	}

	@Override
	public DiskCache getDecoder() {
		// Returns the same internal disk cache that HTTP downloads register their files in.
		return config.getInternalDiskCache();
	}

	private void dispatch(String uri, DownloadListener2 listener)
			throws URISyntaxException {
		URI myUri = new URI(uri);
		String scheme = myUri.getScheme();
		// A relative URI such as "a.png" has no scheme, so it is rejected with 4096 and no handler
		// is called.
		if (scheme == null) {
			listener.onError(uri, 4096);
		} else {
			// Every URI with a scheme gets onConnect first, but the connection passed here is
			// always null.
			listener.onConnect(uri, (HttpURLConnection) null);
			if ("http".equals(scheme) || "https".equals(scheme))
				downloadHttp(myUri, listener);
			else if ("file".equals(scheme))
				downloadFile(myUri, listener);
			else if ("content".equals(scheme))
				downloadContent(myUri, listener);
			else if ("assets".equals(scheme))
				downloadAsset(myUri, listener);
			else if ("drawable".equals(scheme))
				downloadDrawable(myUri, listener);
			else if ("android.resource".equals(scheme))
				downloadResource(myUri, listener);
			else
				reportUnsupported(myUri, listener);
		}
	}

	private void downloadHttp(URI myUri, DownloadListener2 listener) {
		JkLogger.logDebug(Developer.TIANXI,
				Module.IMAGELOADER, "get stream from net");
		File file = FileDownloader.downloadToCache(myUri.toString(), listener,
				config.getInternalDiskCache());
		if (file != null) {
			listener.onComplete(myUri.toString(), file);
		}
	}

	private void downloadFile(URI myUri, DownloadListener2 listener) {
		try {
			InputStream is = new FileInputStream(new File(myUri.toString()
					.substring("file:///".length() - 1)));
			// The name includes the last slash, for example "/a.png", so appending it to the temp
			// dir forms a path inside that directory.
			String fileName = myUri.toString().substring(
					myUri.toString().lastIndexOf("/"));
			File file = new File(ImageCacheManager.getTempDir() + fileName);
			try {
				OutputStream os = new BufferedOutputStream(new FileOutputStream(file), BUFFER_SIZE);
				try {
					BitmapUtils2.copyStream(is, os);
					os.close();
				} finally {
					if (os != null) {
						BitmapUtils2.closeSilently(os);
					}
				}
			} finally {
				BitmapUtils2.closeSilently(is);
			}

			listener.onComplete(myUri.toString(), file);
		} catch (IOException e) {
			e.printStackTrace();
			// A missing source file reports 4097, and any other I/O error reports 4099.
			listener.onError(myUri.toString(), e instanceof FileNotFoundException ? 4097 : 4099);
		}
	}

	private void downloadContent(URI myUri, DownloadListener2 listener) {
		ContentResolver res = context.getContentResolver();
		Uri uri = Uri.parse(myUri.toString());
		// The full URI text, encoded into a single name, is used as the file name under the temp dir.
		File file = new File(ImageCacheManager.getTempDir() + "/" + Uri.encode(myUri.toString()));

		try {
			// The content resolver opens the URI, and a missing entry surfaces as
			// FileNotFoundException, which maps to 4097.
			InputStream is = res.openInputStream(uri);
			try {
				OutputStream os = new BufferedOutputStream(new FileOutputStream(file), BUFFER_SIZE);
				try {
					BitmapUtils2.copyStream(is, os);
					os.close();
				} finally {
					if (os != null) {
						BitmapUtils2.closeSilently(os);
					}
				}
			} finally {
				BitmapUtils2.closeSilently(is);
			}
			// This runs only when the copy succeeded, and it passes the full URI string as the
			// other handlers do.
			listener.onComplete(myUri.toString(), file);
		} catch (FileNotFoundException e) {
			listener.onError(myUri.toString(), 4097);
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			listener.onError(myUri.toString(), 4099);
		}
	}

	private void downloadAsset(URI myUri, DownloadListener2 listener) {
		String filePath = myUri.toString().substring(ASSETS_PREFIX.length());
		File file;
		file = new File(ImageCacheManager.getTempDir() + filePath);
		try {
			InputStream is = context.getAssets().open(filePath);
			try {
				OutputStream os = new BufferedOutputStream(new FileOutputStream(file), BUFFER_SIZE);
				try {
					BitmapUtils2.copyStream(is, os);
					os.close();
				} finally {
					if (os != null) {
						BitmapUtils2.closeSilently(os);
					}
				}
			} finally {
				BitmapUtils2.closeSilently(is);
			}

			listener.onComplete(myUri.toString(), file);
		} catch (FileNotFoundException e) {
			listener.onError(myUri.toString(), 4097);
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			listener.onError(myUri.toString(), 4099);
		}

	}

	private void downloadResource(URI myUri, DownloadListener2 listener) {
		String filePath = myUri.toString().substring(
				ANDROID_RESOURCE_PREFIX.length());

		// The text after the 19-character prefix must be a numeric resource id; anything else
		// throws NumberFormatException, which is not caught in this method.
		int resId = Integer.parseInt(filePath);
		// The cast requires the resource to be a BitmapDrawable; any other drawable type throws
		// ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(
				resId)).getBitmap();

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 0 does not change the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
		File file = new File(ImageCacheManager.getTempDir() + filePath);
		try {
			try {
				OutputStream os = new BufferedOutputStream(new FileOutputStream(file), BUFFER_SIZE);
				InputStream is = new ByteArrayInputStream(bos.toByteArray());

				try {
					BitmapUtils2.copyStream(is, os);
					os.close();
				} finally {
					if (os != null) {
						BitmapUtils2.closeSilently(os);
					}
				}
			} finally {
				BitmapUtils2.closeSilently(new ByteArrayInputStream(bos
						.toByteArray()));
			}

			listener.onComplete(myUri.toString(), file);
		} catch (FileNotFoundException e) {
			// Write failures in this method are only printed, and the listener gets neither
			// onComplete nor onError.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void downloadDrawable(URI myUri, DownloadListener2 listener) {
		String filePath = myUri.toString().substring(
				DRAWABLE_PREFIX.length());

		int resId = Integer.parseInt(filePath);
		Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(
				resId)).getBitmap();

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
		InputStream is = new ByteArrayInputStream(bos.toByteArray());
		File file = new File(ImageCacheManager.getTempDir() + filePath);

		try {
			try {
				OutputStream os = new BufferedOutputStream(new FileOutputStream(file), BUFFER_SIZE);
				try {
					BitmapUtils2.copyStream(is, os);
					os.close();
				} finally {
					if (os != null) {
						BitmapUtils2.closeSilently(os);
					}
				}
			} finally {
				BitmapUtils2.closeSilently(is);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This call sits outside the try, so it runs even when writing the file failed.
		listener.onComplete(myUri.toString(), file);

	}

	private void reportUnsupported(URI myUri, DownloadListener2 listener) {
		// Any scheme that dispatch does not match is reported with 4100.
		listener.onError(myUri.toString(), 4100);
	}


	@Override
	public void release() {
		// Empties the internal disk cache that HTTP downloads also use, so setConfig must have
		// been called first.
		config.getInternalDiskCache().clear();
	}


}
