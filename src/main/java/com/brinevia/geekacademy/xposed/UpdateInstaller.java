/*
 * Downloads an APK update through DownloadManager to a fixed file in the public Downloads
 * directory, checks it and hands it to the system installer. startUpdate is the entry point: it
 * stores the preferences, the DownloadManager and the expected MD5 in static fields, then branches
 * on the status of the download whose id is read from preferences. On a finished download it
 * hashes the file into fileMd5 and parses the archive's version and signature with loadApkInfo,
 * and only then calls verifyUpdate, which reads those static results. A failed check deletes the
 * file. All state is static, so the order of calls decides what each method sees.
 */
package com.brinevia.geekacademy.xposed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Hex;

import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.core.GreekPreferences;

public class UpdateInstaller {

    static IntentFilter downloadFilter;
    public static BroadcastReceiver downloadReceiver;
    public static long downloadId;
    /**
     * Built once at class load. The file name must match the one passed to
     * setDestinationInExternalPublicDir in startDownload, because the download lands there and
     * every check reads this path.
     */
    public static String apkPath = Environment.getExternalStorageDirectory().getPath()+"/"+ Environment.DIRECTORY_DOWNLOADS+"/geek.apk";
    private static DownloadManager downloadManager;
    static Signature apkSignature;
    private static GreekPreferences prefs;
    /**
     * Replaced by the md5 argument on every startUpdate call. verifyUpdate compares it with
     * fileMd5 by exact string equality, so its case must match the lowercase hex that computeMd5
     * produces.
     */
    private static String expectedMd5 = "048ebf61b282b3e6963c37046c4acbe6";
    /**
     * Zero until loadApkInfo runs; afterwards it holds the parsed archive's versionCode, or the
     * fixed value set when parsing fails.
     */
    private static float targetVersionCode = 0.0f;  // 目标APK的版本号
    /**
     * Written by refreshFileMd5. It becomes null when hashing fails, and then the equals check in
     * verifyUpdate fails.
     */
    static String fileMd5 = "";

    /**
     * Runs its checks in the order MD5, signature, version, and the first failure returns false.
     * It hashes nothing itself: refreshFileMd5 and loadApkInfo must run first, because it reads
     * their static results. The installed package is looked up before any check, so
     * NameNotFoundException is thrown when that package is absent.
     */
    public static boolean verifyUpdate(Context context) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        if (pm == null) { return false; }

        SignatureVerifier signatureVerifier = new SignatureVerifier(context);

        PackageInfo localApkInfo = pm.getPackageInfo("com.brinevia.geekacademy", PackageManager.GET_ACTIVITIES);
        float localVersionCode = localApkInfo.versionCode;

        if (!expectedMd5.equals(fileMd5)) { // 校验MD5失败
            AppUtils.postEvent("MD5验证失败");
            return false;
        }

        if (!signatureVerifier.verify(new File(apkPath))) {		// 校验签名失败
            AppUtils.postEvent("签名验证失败");
            return false;
        }

        // With a target of 0, both paths return true. Otherwise a local code of 450 against a
        // target of 440 returns false, while 440 against 440 falls through and returns true.
        if (targetVersionCode == 0) {				// 未读取到目标版本号
            if (localVersionCode <= targetVersionCode) {
                return true;
            }
        } else {									// 本地版本高于目标版本时不安装
            if (localVersionCode > targetVersionCode) {
                return false;
            }
        }

        return true;
    }

    /**
     * Parses the downloaded archive twice, once for its version and once with signing
     * certificates, and publishes the results through targetVersionCode and apkSignature. A
     * missing file returns false and leaves both fields as they were. If either parse returns
     * null, it sets the fixed values below and returns false, and startUpdate then downloads
     * again.
     */
    private static boolean loadApkInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) { return false; }

        File file = new File(apkPath);
        if (!file.exists()) { return false; }

        PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        PackageInfo packageInfo_withSig = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);

        // 无法解析给定apk
        if (packageInfo == null || packageInfo_withSig == null) {
            targetVersionCode = 440; // 设置为旧版
            apkSignature = new Signature("43");
            return false;
        } else {
            targetVersionCode = packageInfo.versionCode;
            // Only the first signing certificate is kept.
            apkSignature = packageInfo_withSig.signatures[0];
        }

        return true;
    }

    // ================================================================

    static MessageDigest md5Digest = null;
    static {
        // Created once at class load and reused by every computeMd5 call; digest() resets it after
        // each file, so consecutive hashes don't mix.
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算文件的MD5值
     * @return 错误时返回null
     */
    public static String computeMd5(File file) {
        // Streams the file in 8 KB blocks into the shared digest and returns the 32-character
        // lowercase hex string. A missing or unreadable file prints the trace and returns null.
        // The stream is closed in finally on both paths.
        FileInputStream inputStream = null;

        try {
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                md5Digest.update(buffer, 0, len);
            }

            String md5 = new String(Hex.encodeHex(md5Digest.digest())); // Hex:二进制编码的ASCII格式
            return md5;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 计算本地文件的MD5，存入静态变量。
     */
    public static void refreshFileMd5() {
        // Must run before verifyUpdate, which reads fileMd5 instead of hashing the file.
        fileMd5 = computeMd5(new File(apkPath));
    }
    // 文件拷贝
    public static void copyFile(File fileSrc, File fileDest) throws IOException {
        // Copies the file byte for byte in 5 KB buffered blocks and overwrites any existing
        // destination.
        FileInputStream input = new FileInputStream(fileSrc);
        BufferedInputStream inbuff = new BufferedInputStream(input);
        FileOutputStream out = new FileOutputStream(fileDest);
        BufferedOutputStream outbuff = new BufferedOutputStream(out);
        byte[] b = new byte[1024 * 5];
        int len;
        while ((len = inbuff.read(b)) != -1) {
            outbuff.write(b, 0, len);
        }
        outbuff.flush();

        inbuff.close();
        outbuff.close();
        out.close();
        input.close();
    }

    // ================================================================

    /**
     * 入口方法(下载, 校验, 安装 编排)
     * @param url 下载地址
     * @param md5 apk包的MD5
     */
    public static void startUpdate(Context context, String url, String md5) {
        // These three assignments must come first: queryDownloadStatus reads prefs and
        // downloadManager, and verifyUpdate reads expectedMd5.
        prefs = GreekPreferences.getInstance(context);
        downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        expectedMd5 = md5;

        AppUtils.postEvent("正在下载更新");
        // A status of 0 means no stored id or no matching row. Like pending, paused or failed, it
        // falls to default and starts a new download.
        switch (queryDownloadStatus()) {
            case DownloadManager.STATUS_RUNNING:
                AppUtils.postEvent("下载正在进行");
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                refreshFileMd5();

                // loadApkInfo also returns false for a missing file, so a successful status
                // without a file leads to a fresh download.
                if (!loadApkInfo(context)) {
                    // 无法解析已下载的apk，重新下载
                    startDownload(url);
                } else {
                    // 校验通过则安装
                    try {
                        // After a rejected file is deleted, the next call still sees the
                        // successful status, finds no file in loadApkInfo and downloads again.
                        if (verifyUpdate(context)) {
                            installApk(context);
                        } else {
                            AppUtils.postEvent("未通过合理性检查，无法安装");
                            // 未通过合理性检查，不安装apk
                            File apkFile = new File(apkPath);
                            if (apkFile.exists()) {
                                apkFile.delete(); // 删除非法apk
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                startDownload(url);

        }

    }

    // ================================================================

    /**
     * 通过DownloadManager下载apk。
     * @param url 下载地址
     */
    private static void startDownload(String url) {
        // Enqueues a Wi-Fi-only download into Downloads. Any old file at apkPath is deleted first
        // so the new one takes that exact name. The returned id is kept only in downloadId;
        // queryDownloadStatus reads the id saved under the downloadFileId preference instead.
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setTitle("学习平台");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdir();
        File file = new File(apkPath);
        if(file.exists()) {
            file.delete();
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "geek.apk"); //文件名要与apkPath中一致
        downloadId = downloadManager.enqueue(request);
    }

    /**
     * 弹出安装对话框，由用户决定是否安装
     */
    public static void installApk(final Context context) {
        // Opens the system package installer view for the file through a file URI, and the user
        // decides whether to install. NEW_TASK is needed because the context may not be an
        // Activity. The path is written out here rather than read from apkPath, so both must name
        // the same file.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath()+"/Download/geek.apk")), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    // 通过保存的下载id，查询下载状态
    private static int queryDownloadStatus() {
        // Returns the DownloadManager status for the id stored under downloadFileId. It returns 0
        // when no positive id is stored or the query finds no row; 0 matches no status constant.
        DownloadManager.Query query = new DownloadManager.Query();
        int downloadStatus = 0;
        long downloadFileId = prefs.getLong("downloadFileId", 0);
        if (downloadFileId > 0) {
            query.setFilterById(downloadFileId);
            Cursor c = downloadManager.query(query);
            if (c != null && c.getCount() >= 1) {
                c.moveToFirst();
                downloadStatus = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        }
        return downloadStatus;
    }
}
