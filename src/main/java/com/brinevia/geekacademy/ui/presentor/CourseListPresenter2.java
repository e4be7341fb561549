/*
 * Thin request wrapper on the countdown presenter base: each public method builds one command from
 * getCommands2(), attaches the caller's callback and passes it to sendRequest, so results go
 * straight to the caller rather than through handleMessage.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.os.Bundle;

import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.model.entity.BaseResponse3;
import com.brinevia.geekacademy.model.entity.UserInfoResponse;

public class CourseListPresenter2 extends CountdownPresenter {

    @Override protected boolean usesEventBus() {
        return false;
    }

    public void loadCourses(String mode, int rankId, Callback<BaseResponse3> callback) {
        sendRequest(getCommands2().sendSmsCode(mode, rankId, 0).setCallback(callback));
    }

    public void loadCoursesByBundle(Bundle b, EmptyCallback<UserInfoResponse> callback) {
        sendRequest(getCommands2().registerPhone(b).setCallback(callback));
    }
}
