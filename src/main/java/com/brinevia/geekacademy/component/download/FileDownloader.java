/*
 * Streams an HTTP resource to local storage in two ways: a one-shot fetch into the temp cache
 * directory that is then registered with a disk cache, and a resumable fetch into a caller-chosen
 * path that continues from the file's current length with a Range header. Both read in 1024-byte
 * chunks and report progress at most about every 500 ms. Both map failures to numeric codes passed
 * to the listener: 4097 for a missing file, 4098 for a malformed URL or unknown host, and 4099 for
 * other I/O errors. Each method disconnects its connection in the finally block.
 */
package com.brinevia.geekacademy.component.download;

import android.util.Log;

import com.brinevia.geekacademy.component.cache.CacheFactory;
import com.brinevia.geekacademy.component.cache.ImageCacheManager;
import com.brinevia.geekacademy.component.cache.disk.DiskCache;
import com.brinevia.platform.utils.Md5;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * downloader for both video and image
 */
public class FileDownloader {

    /**
     * Resolved once when the class loads; both the cache file path and the key handed to the disk
     * cache start with it.
     */
    public final static String CACHE_DIR = ImageCacheManager.getTempDir();
    /**
     * Minimum gap in milliseconds between two progress callbacks, used by both download methods.
     */
    private static long PROGRESS_INTERVAL = 500;
    /**
     * Static, so every call to downloadToCache reads and overwrites this same timestamp.
     */
    private static long lastUpdateTime = -1;
    private static int retryLimit = 1;

    /**
     * download a targeted url into cache, in order to decode it.
     * @param url
     * @param listener
     * @param decoder
     * @return the downloaded file, or null on failure
     */
    public static File downloadToCache(String url, DownloadListener2 listener, DiskCache decoder) {
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            String fileName,
                   filePath;

            File file;
            // The name is derived from the MD5 of the URL, so the same URL always maps to the same
            // cache file and a new download replaces the old one.
            fileName = CacheFactory.createKeyGenerator().generate(CACHE_DIR + Md5.md5(url));

            filePath = CACHE_DIR + "/" + fileName;
            file = new File(filePath);

            // An existing file is recreated empty, and FileOutputStream below truncates as well,
            // so the body is always written from offset zero.
            if (file.exists() && file.isFile()) {
                file.delete();
                file.createNewFile();
            }

            FileOutputStream os = new FileOutputStream(file);
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.connect();
            is = conn.getInputStream();
            // The server may send no length, in which case this is -1 and the progress branch
            // below never fires.
            int bytesTotal = conn.getContentLength();

            if (is == null) {
                os.close();
                // This RuntimeException is not caught below, so it reaches the caller instead of
                // the listener.
                throw new RuntimeException("stream is null");
            } else {
                byte[] buf = new byte[1024];
                int len = 0;
                int curPos = 0;
                // Reset to 0 rather than -1, so the elapsed-time test passes on the first chunk
                // and the first progress callback fires right away.
                lastUpdateTime = 0;
                while ((len = is.read(buf)) != -1) {
                    os.write(buf,0,len);
                    curPos += len;

                    if (lastUpdateTime < 0) {
                        lastUpdateTime = System.currentTimeMillis();
                    } else if ((System.currentTimeMillis() - lastUpdateTime) > PROGRESS_INTERVAL) {
                        lastUpdateTime = System.currentTimeMillis();
                        if (bytesTotal >= 0) {
                            // Multiplying by 100L keeps the math in long, because 30,000,000 bytes
                            // times 100 would overflow an int. Example: 512,000 of 1,024,000 bytes
                            // gives 50.
                            int progress = (int)((curPos*100L)/bytesTotal);
                            listener.onProgress(url, progress);
                        }
                    }
                }
                // The file is registered with the disk cache only after the whole body has been
                // read.
                decoder.put(CACHE_DIR + fileName, new File(CACHE_DIR + fileName));
                os.close();
                is.close();

                if (file.exists()) {
                    return file;
                } else {
                    return null;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            listener.onError(url, 4098);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            listener.onError(url, 4097);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            listener.onError(url, 4098);
        } catch (IOException e) {
            e.printStackTrace();
            listener.onError(url, 4099);
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Reached only after a caught I/O failure, by which point the listener has already
        // received onError.
        return null;
    }

    /**
     * resunmable download video data to local.
     *
     * @param url       target url
     * @param listener  listener to handle event
     * @param localPath file's local place
     */
    public static void downloadResumable(String url, DownloadListener listener, String localPath) {
        File file = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        // Declared outside the try so the failure callback can report how far the download got.
        long curPos = 0;
        long bytesTotal = 0;
        try {
            file = new File(localPath);
            file.setWritable(true);

            File parent = file.getParentFile();

            if (parent != null && !parent.exists()) {
                if (!parent.mkdirs()) {
                    Log.e("DownloadCache", "unable to create file and folder for downloading video:" + file.getAbsolutePath());
                }
            }

            conn = (HttpURLConnection) new URL(url).openConnection();

            // The listener receives the connection before connect(), while request properties can
            // still be added to it.
            listener.onLoadingStarted(url, conn);

            conn.setRequestMethod("GET");

            // set start of the range
            long start = 0;
            // Resumes one byte before the end, so the last stored byte is fetched and written
            // again. Example: a 1,000-byte file sends Range bytes=999- and writing starts at
            // offset 999.
            if (file.length() > 0) {
                start = file.length() - 1;
            }
            conn.setRequestProperty("Range", "bytes=" + start + "-");
            curPos = 0 + start;
            // Starts at the resume offset, and the response length is added below to get the full
            // size. For example, 999 plus a 1,001-byte partial body gives 2,000.
            bytesTotal = 0 + start;
            RandomAccessFile rf = new RandomAccessFile(file, "rw");
            rf.seek(start);
            conn.connect();
            // A 200 reply instead of 206 Partial Content means the server ignored the Range header
            // and is sending the full body.
            if (start > 0 && conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // The server sent the full body, so the file is rewritten from the beginning.
                start = 0;
                curPos = 0;
                bytesTotal = 0;
                rf.setLength(0);
                rf.seek(0);
            }

            is = conn.getInputStream();

            bytesTotal += conn.getContentLength();

            if (is == null) {
                rf.close();
                throw new RuntimeException("stream is null");
            } else {
                byte[] buf = new byte[1024];
                int len = 0;
                // Zero makes the first chunk always trigger a progress callback.
                long lastNotify = 0;
                long bytesRead = 0;
                while ((len = is.read(buf)) >= 0) {
                    rf.write(buf, 0, len);
                    curPos += len;
                    bytesRead += len;

                    if (System.currentTimeMillis() - lastNotify > PROGRESS_INTERVAL) {
                        lastNotify = System.currentTimeMillis();
                        listener.onProgress(url, curPos, bytesTotal);
                    }
                }
                rf.close();
                is.close();
                // If the file no longer exists, onLoadingComplete is skipped and no callback is
                // sent.
                if (file.exists()) {
                    listener.onLoadingComplete(url, file);
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            listener.onLoadingFailed(url, 4098, curPos, bytesTotal);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            listener.onLoadingFailed(url, 4097, curPos, bytesTotal);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            listener.onLoadingFailed(url, 4098, curPos, bytesTotal);
        } catch (IOException e) {
            e.printStackTrace();
            listener.onLoadingFailed(url, 4099, curPos, bytesTotal);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onLoadingFailed(url, 4099, curPos, bytesTotal);
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
