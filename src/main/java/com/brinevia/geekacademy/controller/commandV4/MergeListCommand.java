/*
 * Post-processes exchange code responses by joining the owned and exchanged code lists into one
 * valid-data list on the same response object, then runs parent post-processing.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.content.Context;

import com.brinevia.geekacademy.controller.corev2.CustomRequestSpec;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.model.entity.ApiResponse;
import com.brinevia.geekacademy.model.entityV3.ExchangeCodeResp;

import java.util.ArrayList;
import java.util.List;

/**
 * postprocess，把两个列表合并为有效数据
 */
public class MergeListCommand extends CustomRequestSpec {
    public MergeListCommand(Class<? extends ApiResponse<?>> c, String method, int httpMethod) {
        super(c, method, httpMethod);
    }

    @Override
    public ApiResponse<?> postProcess(Context c, Request request, ApiResponse<?> response) {
        ExchangeCodeResp resp = (ExchangeCodeResp) response;
        // A raw list holds both element types. Owned codes come first: 2 owned and 3 exchanged
        // give 5 entries, with the owned ones at indexes 0–1.
        List merged = new ArrayList<>();

        // Data and its list object are assumed non-null; a null or empty sublist is simply
        // skipped.
        List<ExchangeCodeResp.OwnedCode> own = resp.getData().getList().getF();
        if (own != null && own.size() > 0) {
            merged.addAll(own);
        }
        List<ExchangeCodeResp.ExchangedCode> exchanged = resp.getData().getList().getG();
        if (exchanged != null && exchanged.size() > 0) {
            merged.addAll(exchanged);
        }
        resp.getData().setValidData(merged);
        return super.postProcess(c, request, response);
    }
}
