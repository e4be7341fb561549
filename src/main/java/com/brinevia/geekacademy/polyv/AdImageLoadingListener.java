/*
 * Overrides only the failure callback for player ad image loads and logs the failed address; the
 * other callbacks keep the library's empty behavior, and no placeholder is set, so the view is
 * left as it was.
 */
package com.brinevia.geekacademy.polyv;

import android.view.View;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 播放器广告图片的加载：失败时记录日志，图片区保持空白
 */
public class AdImageLoadingListener extends SimpleImageLoadingListener {

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        JkLogger.logWarning(Developer.TIANXI, Module.LOG, "ad image failed: " + imageUri);
    }
}
