/*
 * Post-processes list responses: when the data is valid, download counts are bound from the
 * default Realm. The resulting list is then sorted by visit time before parent post-processing
 * runs.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.content.Context;

import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.command.persist.DownloadCountHelper;
import com.brinevia.geekacademy.controller.corev2.CustomRequestSpec;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.model.entity.ApiResponse;
import com.brinevia.geekacademy.model.entityV3.CourseItemsResp;

import io.realm.Realm;

/**
 * 带有ListData的PostProcess
 */
public class ListDataCommand extends CustomRequestSpec {
    public ListDataCommand(Class<? extends ApiResponse<?>> c, String method, int httpMethod) {
        super(c, method, httpMethod);
    }

    @Override
    public ApiResponse<?> postProcess(Context c, Request request, ApiResponse<?> response) {
        ApiResponse<?> result = response;
        // Invalid data skips both the count binding and the sort, and goes straight to the parent.
        if (response.isDataValid()) {
            Realm r = Realm.getDefaultInstance();
            try {
                // If binding throws, the original response is kept, so sorting and the parent
                // still run.
                result = DownloadCountHelper.bindCountsByMethod(r, response);
            } catch (Exception e) {
                e.printStackTrace();
                result = response;
            } finally {
                r.close();
            }


            // Assumes the bound result is a CourseItemsResp; the list is sorted in place.
            CourseItemsResp resp = (CourseItemsResp) result;
            if (resp != null) {
                if (resp.getData() != null) {
                    AppUtils.sortByVisitTime(resp.getData().getLists());
                }
            }
        }
        return super.postProcess(c, request, result);
    }
}
