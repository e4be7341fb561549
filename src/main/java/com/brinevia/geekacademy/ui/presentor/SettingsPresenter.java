/*
 * Clears the app's caches and reports their combined size, each time through a one-off
 * AbstractNetworkCommand run by sendCommand with the caller's callback. Both commands work on the
 * same four stores: the drawee pipeline chain, the ApiLogger backup cache, the ApiLogger cache and
 * LocaleCache.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.content.Context;

import com.brinevia.geekacademy.component.debug.ApiLogger;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.component.mail.DeviceUtils;
import com.brinevia.geekacademy.controller.commandV4.AbstractNetworkCommand;
import com.brinevia.geekacademy.controller.corev2.LocaleCache;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.corev2.SimpleCallback;
import com.brinevia.geekacademy.model.entityV3.DataResponse;

public class SettingsPresenter extends UserPresenter {

    public void clearCache(SimpleCallback callback) {
        sendCommand(new AbstractNetworkCommand() {

            @Override
            public DataResponse<?> fetchData(Context context, Request request) throws NetworkException {
                com.facebook.drawee.backends.pipeline.b.c().g().d();
                ApiLogger.getInstance().getBackupCache().clear();
                ApiLogger.getInstance().getCache().clear();
                LocaleCache.getInstance().clear();
                return null;
            }
        }, null, callback);
    }

    public void loadCacheSize(SimpleCallback<DataResponse<String>> callback) {
        sendCommand(new AbstractNetworkCommand() {
            @Override
            public DataResponse<?> fetchData(Context context, Request request) throws NetworkException {
                // Adds up the four sizes. Math.max stops a negative total from reaching
                // formatSize, and the formatted text is returned wrapped in a DataResponse.
                long size = com.facebook.drawee.backends.pipeline.b.c().g().c()
                        + ApiLogger.getInstance().getBackupCache().getCurrentSize()
                        + ApiLogger.getInstance().getCache().getCurrentSize()
                        + LocaleCache.getInstance().size();
                String sizeText = DeviceUtils.formatSize(Math.max(0, size));
                return new DataResponse<String>(sizeText);
            }
        }, null, callback);
    }
}
