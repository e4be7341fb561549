/*
 * Post-processes the FAQ request by replacing a missing server answer with the bundled faq.json
 * asset, parsed as FaqResp.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.content.Context;

import com.brinevia.geekacademy.controller.command.persist.DataPersistence;
import com.brinevia.geekacademy.controller.corev2.MethodRequestSpec;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.model.entity.ApiResponse;
import com.brinevia.geekacademy.model.entityV3.FaqResp;

/**
 * 常见问题PostProcess
 */
public class FaqCommand extends MethodRequestSpec {
    public FaqCommand(Class<? extends ApiResponse<?>> c, String method, int httpMethod) {
        super(c, method, httpMethod);
    }

    @Override
    public ApiResponse<?> postProcess(Context c, Request request, ApiResponse<?> result) {
        ApiResponse<?> response = result;

        // Either a null result or a result with null data triggers the fallback; otherwise the
        // server response is returned as is, without calling the parent's postProcess.
        if ((result == null) || (result.getData() == null)) {
            //使用本地数据
            response = DataPersistence.loadLocalAsset(c, FaqResp.class, "faq.json");

        }
        return response;
    }
}
