/*
 * Loads paged course lists for a list screen and reports either the page data under EVENT_SUCCESS
 * or a message string under EVENT_FAILURE through handleMessage.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.text.TextUtils;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse;

public class ListPresenter extends BasePresenter {

    public static final int EVENT_SUCCESS = 0;
    public static final int EVENT_FAILURE = 1;

    /**
     * No event-bus delivery; results arrive only through the request callback below.
     */
    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    // 加载数据
    public void loadItems(int page_id, int perNumber) {
        // Uses the same endpoint as the home recommendations, but with 2 as the first argument and
        // a page and size chosen by the caller. onStart and onFinish add nothing beyond the base
        // callback.
        Request command = commands().getQualityListPaged(2, page_id, perNumber).setCallback(new EmptyCallback<CourseListResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void handleSuccess(CourseListResponse response) {
                super.handleSuccess(response);
                handleMessage(EVENT_SUCCESS, response.getData());
            }

            @Override
            public void handleFailure(CourseListResponse response) {
                super.handleFailure(response);
                // The server's message is shown when it is non-empty; a null or empty msg falls
                // back to the fixed retry text that onException also uses.
                String msg = TextUtils.isEmpty(response.getMsg()) ? "操作失败,请稍后再试" : response.getMsg();
                handleMessage(EVENT_FAILURE, msg);
            }

            @Override
            public void onException(Response<CourseListResponse> response) {
                super.onException(response);
                handleMessage(EVENT_FAILURE, "操作失败,请稍后再试");
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
        sendRequest(command);
    }
}
