/*
 * Checks an APK file against the running app's signing certificate. It reads the archive's
 * signatures through PackageManager, then the installed package's own, and accepts only when the
 * first signature of each is equal.
 */
package com.brinevia.geekacademy.xposed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.File;

/**
 * 校验待安装的APK与当前应用的签名一致
 */
public class SignatureVerifier {

    private final Context context;

    public SignatureVerifier(Context context) {
        this.context = context;
    }

    /**
     * @return APK 无法解析、没有签名或签名与本应用不同时返回 false
     */
    public boolean verify(File apk) {
        // A missing file fails early, before PackageManager tries to parse it.
        if (apk == null || !apk.exists()) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        // An archive that cannot be parsed gives null, and an unsigned one gives no signatures;
        // both fail.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            Signature expected = installed.signatures[0];
            // Only the first signature of each package is compared.
            return expected.equals(archive.signatures[0]);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package counts as a mismatch.
            return false;
        }
    }
}
