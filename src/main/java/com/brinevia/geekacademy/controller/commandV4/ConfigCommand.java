/*
 * Serves the app config: the URL comes from the Host singleton when it is set, and fetch reads the
 * stored config first. FetchCommand.execute calls the network only when that local load returns
 * null. A non-null result is then written into the model while the model lock is held, and parent
 * post-processing still runs.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.content.Context;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.controller.command.persist.DataPersistence;
import com.brinevia.geekacademy.controller.corev2.MethodRequestSpec;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.model.core.Host;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ApiResponse;
import com.brinevia.geekacademy.model.entity.ConfigDataV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;

/**
 * config专用request spec,请求成功后更新config model
 */
public class ConfigCommand extends MethodRequestSpec {
    public ConfigCommand(Class<? extends ApiResponse<?>> responseClass, String url, int httpMethod) {
        super(responseClass, url, httpMethod);
    }

    @Override
    public String resolveUrl(UrlDataV3 urlData) {
        String url = Host.getInstance().v3Url;
        // Falls back to the parent's lookup in the config URL table only when the host URL is null
        // or empty.
        if (TextUtils.isEmpty(url)) {
            return super.resolveUrl(urlData);
        }
        return url;
    }

    @Override
    public ApiResponse<?> fetch(Context c, Request request) throws NetworkException {

        // A non-null result here makes FetchCommand.execute skip fetchFromApi entirely, so the
        // network is used only when no config has been stored.
        return DataPersistence.loadConfig(c);

    }

    @Override
    public ApiResponse<?> postProcess(Context c, Request request, ApiResponse<?> result) {
        if (result != null) {
            // Unlock sits in finally so the lock is released even if the cast to ConfigDataV3 or
            // updateConfig throws.
            ModelFacade.getInstance().lock();
            try {
                ModelFacade.getInstance().updateConfig((ConfigDataV3) result);
            } finally {
                ModelFacade.getInstance().unlock();

            }
        }
        return super.postProcess(c, request, result);
    }
}
