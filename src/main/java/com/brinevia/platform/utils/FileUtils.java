/*
 * Static file helpers built on java.io streams: UTF-8 text read and write, recursive delete, and
 * copies that go through copyInputStreamToFile. That method creates missing parent folders, copies
 * in 8 KB chunks and closes both streams. Most failures are printed and reported as null or false.
 * deleteFile(File) and the copy methods instead throw IOException to the caller. Every method
 * closes its streams through closeQuietly.
 */
package com.brinevia.platform.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写, 复制和删除
 */
public class FileUtils {

    private static final int BUFFER_SIZE = 8192;

    /**
     * 读出整个文件(UTF-8), 文件不存在或读取失败时返回null
     */
    public static String readFile(String path) {
        File file = new File(path);
        // A missing path and a directory both give null.
        if (!file.isFile()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file length up front. The loop keeps reading because a
            // single read may return fewer bytes than asked.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // If the file shrank while being read, the loop stops early and only the bytes
                // actually read are decoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * 写入字符串(UTF-8), append为true时追加到末尾
     */
    public static boolean writeFile(String path, String content, boolean append) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result is not checked. If the folders cannot be created, opening the stream
            // below fails and false is returned.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // With append false, the whole file is replaced.
            out = new FileOutputStream(file, append);
            out.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    public static boolean writeString(String path, String content, boolean append) {
        return writeFile(path, content, append);
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        try {
            // Any failure deep in a directory tree ends up here as false.
            deleteFile(new File(path));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除文件, 目录连同其内容一起删除; 不存在的文件不算失败
     *
     * @throws IOException 有文件删除失败时
     */
    public static void deleteFile(File file) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles gives null for a plain file, so only directories recurse. Children go first
        // because a non-empty directory cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Stops at the first file that cannot be deleted, so part of a tree may already be gone
        // when the exception is thrown.
        if (!file.delete()) {
            throw new IOException("cannot delete " + file.getAbsolutePath());
        }
    }

    public static void copyFile(File src, File dest) throws IOException {
        copyFile(src, dest, true);
    }

    /**
     * @param preserveDate 为true时保留源文件的修改时间
     */
    public static void copyFile(File src, File dest, boolean preserveDate) throws IOException {
        // copyInputStreamToFile closes the source stream. A missing source throws here, before
        // dest is touched.
        copyInputStreamToFile(new FileInputStream(src), dest);
        if (preserveDate) {
            // Applied after the copy, since writing dest updates its modification time.
            dest.setLastModified(src.lastModified());
        }
    }

    public static void copyFileToDirectory(File src, File directory) throws IOException {
        // Keeps the source name: copying /a/x.txt into /b gives /b/x.txt.
        copyFile(src, new File(directory, src.getName()), true);
    }

    /**
     * 把流写入文件, 完成后关闭流
     */
    public static void copyInputStreamToFile(InputStream in, File dest) throws IOException {
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed even when the copy fails, so the caller must not use in
            // afterwards.
            closeQuietly(out);
            closeQuietly(in);
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // A close failure is only printed, never thrown.
                e.printStackTrace();
            }
        }
    }
}
