/*
 * Describes one swappable fragment: a class name and a package read from JSON, plus an optional
 * remote APK address. prepare turns these into either a host entry, backed by the app's own
 * package, or an APK entry with a file path under the app's private external_apk directory. The
 * type and localPath it sets are what DynamicLoader and DynamicResourceManager later read, so
 * prepare must run before either uses the item.
 */
package com.brinevia.geekacademy.dynamic;

import android.content.Context;
import android.text.TextUtils;

import com.brinevia.geekacademy.GreekApplication;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicItem {

    /**
     * TYPE_HOST means the class comes from the app itself; TYPE_APK means it is loaded from a
     * downloaded APK.
     */
    public static final int TYPE_HOST = 0;
    public static final int TYPE_APK = 1;

    /**
     * JSON keys read by loadFromJson; type and localPath are not read from JSON and are only set
     * by prepare.
     */
    private static final String CLASS_NAME_KEY = "class_name";
    private static final String PACKAGE_NAME_KEY = "package_name";
    private static final String REMOTE_URL_KEY = "remote_url";

    private String className;
    private String packageName;
    private int type;
    private String localPath;
    private String remoteUrl;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    /**
     * Returns false, leaving the fields unchanged, when className is empty, or when a remote URL
     * is given without a package name. With no remote URL the item becomes a host entry whose
     * package is overwritten with the app's own and whose local path is cleared.
     */
    public boolean prepare() {
        if (TextUtils.isEmpty(this.className)) {
            return false;
        }

        if (TextUtils.isEmpty(this.remoteUrl)) {
            type = TYPE_HOST;
            this.packageName = GreekApplication.instance.getPackageName();
            this.localPath = null;
        } else {
            if (TextUtils.isEmpty(this.packageName)) {
                return false;
            }
            type = TYPE_APK;

            // The file name uses the last package segment, e.g. className "QuizFragment" with
            // package "com.example.quiz" gives QuizFragment_quiz.apk; a package without dots gives
            // lastIndexOf -1, so the whole name is used.
            int index = packageName.lastIndexOf(".");
            String post = packageName.substring(index + 1);

            File basePath = GreekApplication.instance.getDir("external_apk", Context.MODE_PRIVATE);
            // getDir already creates the directory, so mkdir's result is not checked.
            basePath.mkdir();
            localPath = new File(basePath, className + "_" + post + ".apk").getAbsolutePath();
        }
        return true;
    }

    public DynamicItem() {

    }

    public DynamicItem(String json) {
        parseJson(json);
    }

    public DynamicItem(JSONObject json) {
        loadFromJson(json);
    }

    /**
     * Fills this item from a JSON object string and returns it for chaining.
     */
    public DynamicItem parseJson(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return loadFromJson(jsonObject);
    }

    /**
     * optString yields an empty string for a missing key, which prepare's isEmpty checks treat
     * like an absent value.
     */
    public DynamicItem loadFromJson(JSONObject json) {
        this.className = json.optString(CLASS_NAME_KEY);
        this.packageName = json.optString(PACKAGE_NAME_KEY);
        this.remoteUrl = json.optString(REMOTE_URL_KEY);
        return this;
    }

}
