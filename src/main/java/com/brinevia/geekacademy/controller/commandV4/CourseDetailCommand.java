/*
 * Post-processes a course detail response in place. Each lesson is numbered by its position and
 * stamped with the course id from the intro. Download counts from the default Realm are then bound
 * onto the detail, and the same object is returned.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.content.Context;

import com.brinevia.geekacademy.controller.command.persist.DownloadCountHelper;
import com.brinevia.geekacademy.controller.corev2.CustomRequestSpec;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.model.entity.ApiResponse;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;

import io.realm.Realm;

/**
 * 课程详情V3 PostProcess
 */
public class CourseDetailCommand extends CustomRequestSpec {
    public CourseDetailCommand(Class<? extends ApiResponse<?>> c, String method, int httpMethod) {
        super(c, method, httpMethod);
    }

    @Override
    public ApiResponse<?> postProcess(Context c, Request request, ApiResponse<?> response) {
        CourseDetailV3 detail = (CourseDetailV3) response;
        if (detail.getData() != null) {
            if (detail.getData().getLessons() != null) {
                // Assumes the intro is present whenever lessons are present.
                int cid = detail.getData().getIntro().getCid();
                // Sequence numbers start at 1 in list order, so three lessons get seq 1, 2 and 3,
                // all with the same cid.
                int index = 1;
                for (CourseDetailV3.Lesson lesson : detail.getData().getLessons()) {
                    lesson.setSeq(index);
                    lesson.setCid(cid);
                    index++;
                }

                // A Realm instance is opened per call and closed in finally; binding errors are
                // only printed, so the response is still returned.
                Realm r = Realm.getDefaultInstance();
                try {
                    DownloadCountHelper.bindDetailV3Counts(r, detail);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    r.close();
                }
            }
        }
        // Returns the mutated input without calling the parent's postProcess.
        return response;
    }
}
