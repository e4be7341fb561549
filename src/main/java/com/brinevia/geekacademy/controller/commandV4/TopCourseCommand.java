/*
 * After a valid top-course response is parsed, opens the default Realm and lets
 * DownloadCountHelper bind counts onto it through the named getter methods, then hands the result
 * to the superclass's postProcess.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.content.Context;

import com.brinevia.geekacademy.controller.command.persist.DownloadCountHelper;
import com.brinevia.geekacademy.controller.corev2.CustomRequestSpec;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.model.entity.ApiResponse;

import io.realm.Realm;

public class TopCourseCommand extends CustomRequestSpec {
    public TopCourseCommand(Class<? extends ApiResponse<?>> clazz, String resourceUri, int httpMethod) {
        super(clazz, resourceUri, httpMethod);
    }

    @Override
    public ApiResponse<?> postProcess(Context context, Request request, ApiResponse<?> result) {
        // Invalid data never opens a Realm and passes straight through.
        if (result.isDataValid()) {
            Realm realm = Realm.getDefaultInstance();

            // A failure inside bindCountsByMethod is only printed and the unmodified result is
            // kept; the finally block closes the Realm instance on both paths so it is not leaked.
            try {
                result = DownloadCountHelper.bindCountsByMethod(realm,result, "getLists", "getTop_course");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                realm.close();
            }
        }
        return super.postProcess(context, request, result);
    }
}
