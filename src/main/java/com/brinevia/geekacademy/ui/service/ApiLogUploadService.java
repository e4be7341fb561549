/*
 * Handles two intents on the IntentService worker thread, one that uploads the API logger's log
 * directory and one that backs it up. An upload runs only on Wi-Fi while the logger is not
 * writing; it merges every log file not prefixed merge_ into one JSON-array file and submits that
 * file through the feedback presenter. A backup deletes earlier merge_ files, copies the rest to
 * backup files supplied by ApiLogger, and then clears the logger's cache. The merge_ prefix ties
 * the two passes together: mergeLogs skips such files and backupLogs removes them.
 */
package com.brinevia.geekacademy.ui.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.ApiLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.network.NetworkUtils;
import com.brinevia.geekacademy.ui.presentor.FeedbackPresenter;
import com.brinevia.platform.utils.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 上传api log
 */
public class ApiLogUploadService extends IntentService {

    private static final String TAG = "ApiLogUploadService";

    private static final String UPLOAD_ACTION = "api_log_upload_action";

    private FeedbackPresenter uploader = new FeedbackPresenter();
    private static final String MVDIR_ACTION = "api_log_mvdir_action";

    public ApiLogUploadService() {
        super("ApiLogUploadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with uploader.onFailure(this) in onDestroy, so the two calls bracket the
        // service's lifetime.
        uploader.onResult(this);
    }

    /**
     * Skips starting the service while the logger is writing; isUploadAllowed() checks again because writing can
     * begin before the intent is handled.
     */
    public static void startUpload(Context context) {
        if (!ApiLogger.getInstance().isWriting()) {
            Intent intent = new Intent(context, ApiLogUploadService.class);
            intent.setAction(UPLOAD_ACTION);
            context.startService(intent);

        }
    }

    /**
     * Unlike startUpload(Context), this starts the backup pass whatever the logger's state.
     */
    public static void startBackup(Context context) {
        Intent intent = new Intent(context, ApiLogUploadService.class);
        intent.setAction(MVDIR_ACTION);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            if (UPLOAD_ACTION.equals(intent.getAction())) {
                // Wi-Fi is checked only here, not in startUpload, so a request sent off Wi-Fi is
                // dropped on the worker thread.
                if (isUploadAllowed()) {
                    String pkgLog = mergeLogs();
                    // Skips submission when mergeLogs returned an empty path or the merged file
                    // reads back empty; a directory holding only rejected logs still yields "[]",
                    // which is non-empty and gets sent.
                    if (!TextUtils.isEmpty(pkgLog) && !TextUtils.isEmpty(FileUtils.readFile(pkgLog))) {
                        uploader.submitFeedback("api log详情请看附件", "rev=41a4314", "dev@203.0.113.32", pkgLog);
                    }
                }
            } else if (MVDIR_ACTION.equals(intent.getAction())) {
                backupLogs();
            }
        }

    }


    /**
     * 返回是否上传，根据网络状态和是否正在写日志
     */
    private boolean isUploadAllowed() {
        return NetworkUtils.isWifi(getApplicationContext()) && !ApiLogger.getInstance().isWriting();
    }

    /**
     * 把merge_打头的文件删除，其余复制到备份文件
     */
    private void backupLogs() {
        String logDir = ApiLogger.getInstance().getPath();
        if (!TextUtils.isEmpty(logDir)) {
            File dir = new File(logDir);
            // listFiles returns null for a missing or unreadable directory; the loop is then
            // skipped, but the cache is still cleared below.
            if (dir.listFiles() != null) {
                for (File file : dir.listFiles()) {
                    if (file.getName().startsWith("merge_")) {
                        try {
                            JkLogger.debug(Developer.CHAOBIN, Module.LOG, "delete " + file.getName());
                            // Merged files from earlier uploads are removed rather than backed up.
                            FileUtils.deleteFile(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        File dest = ApiLogger.getInstance().getBackupFile(file.getName());
                        // Each copy is recorded with putBackupFile under the log directory's name;
                        // an IOException on one file is printed and the loop moves on to the next.
                        try {
                            JkLogger.debug(Developer.CHAOBIN, Module.LOG, "copy " + file.getName() + " to " + dest.getName());
                            FileUtils.copyFile(file, dest, true);
                            ApiLogger.getInstance().putBackupFile(dir.getName(), dest);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Runs whenever the log path is non-empty, even if no files were found.
            ApiLogger.getInstance().getCache().clear();
        }
    }

    /**
     * 把目录下面的日志文件合并成一个文件，返回文件路径
     */
    public String mergeLogs() {

        // Stays empty when the path is empty or the directory has no entries, which onHandleIntent
        // treats as nothing to upload.
        String result = "";

        String logDir = ApiLogger.getInstance().getPath();
        if (!TextUtils.isEmpty(logDir)) {
            File[] children = new File(logDir).listFiles();
            // listFiles returns null when the directory does not exist
            int length = children == null ? 0 : children.length;
            if (length > 0) {
                // Timestamped name in the same directory; the file is created after children was
                // listed, so it never merges itself.
                String mergeFile = logDir + File.separator + "merge_" + System.currentTimeMillis() + ".txt";
                FileUtils.writeFile(mergeFile, "[", true);
                int i = 0;
                int written = 0;
                for (File f : children) {
                    // 不处理已经合并过的日志
                    if (f.getName().startsWith("merge_")) {
                        i++;
                    } else {
                        String str = FileUtils.readFile(f.getPath());
                        // Only files that start with { and end with } are accepted. Example: a.log
                        // "{x}", b.log "oops", merge_1.txt and c.log "{y}" produce "[{x},{y}]",
                        // with b.log logged and skipped.
                        if (str.startsWith("{") && str.endsWith("}")) {
                            // A comma is written before every accepted object except the first.
                            if (written++ > 0) {
                                FileUtils.writeFile(mergeFile, ",", true);
                            }
                            FileUtils.writeFile(mergeFile, str, true);
                        } else {
                            JkLogger.debug(Developer.CHAOBIN, Module.LOG, "skip invalid log:" + '\n' + str);
                        }
                        i++;
                    }
                }
                // The closing bracket is written even when no file was accepted, which gives "[]".
                FileUtils.writeFile(mergeFile, "]", true);
                result = mergeFile;
            }
        }

        return result;
    }

    @Override
    public void onDestroy() {
        uploader.onFailure(this);
        super.onDestroy();
    }
}
