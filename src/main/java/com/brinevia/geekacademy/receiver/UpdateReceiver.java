/*
 * Handles the download-complete broadcast for an app update. It saves the finished download's ID
 * in preferences and refreshes the file checksum held by UpdateInstaller. If the update passes
 * verification, it installs the APK. If it fails, it posts a fixed message event and deletes the
 * file at apkPath.
 */
package com.brinevia.geekacademy.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.core.GreekPreferences;
import com.brinevia.geekacademy.xposed.UpdateInstaller;

import java.io.File;

/**
 * download completed BroadcastReceiver, initiate to install the APK
 */
public class UpdateReceiver extends BroadcastReceiver {
    /**
     * The path is the external storage root, then the public Downloads directory, then "geek.apk".
     * It is built once, when the class loads.
     */
    public static String apkPath =
            Environment.getExternalStorageDirectory().getPath()+"/"+ Environment.DIRECTORY_DOWNLOADS+"/geek.apk";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the download-complete action is handled; any other action leaves the method with
        // nothing done.
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            //the ID of download task,downloadManager will provide to extras
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The ID is saved before the checksum refresh and the verification. If the intent
            // carries no ID, -1 is stored.
            GreekPreferences.getInstance(context).putLong("downloadFileId", downloadId);
            UpdateInstaller.refreshFileMd5();
            try {
                //check the file validation
                if (UpdateInstaller.verifyUpdate(context)) {
                    UpdateInstaller.installApk(context);
                } else {
                    AppUtils.postEvent("\u672a\u901a\u8fc7\u5408\u7406\u6027\u68c0\u67e5\uff0c\u65e0\u6cd5\u5b89\u88c5");
                    //delete the error file
                    File file = new File(apkPath);
                    if (file.exists())
                        file.delete();
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package during verification or install is only printed, so the
                // downloaded file is kept in that case.
                e.printStackTrace();
            }
        }
    }
}
