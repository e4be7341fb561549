/*
 * Loads the first page of the current user's watch history and maps the outcome to two messages.
 * EVENT_HISTORY carries any server response, successful or not, and EVENT_ERROR carries null when
 * there is no response to show.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseItemsResp;

/**
 * 学习记录（观看历史）第一页。回调 0 带服务端应答（按 code 区分成功/401/其他），回调 1 表示网络异常
 */
public class WatchHistoryPresenter extends BasePresenter {

    public static final int EVENT_HISTORY = 0;
    public static final int EVENT_ERROR = 1;
    /**
     * Size of the one request; page 1 is the only page fetched here.
     */
    private static final int PAGE_SIZE = 20;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    public void loadHistory() {
        sendRequest(getCommands2().getCourseHistoryList(ModelFacade.getInstance().getUid(), 1, PAGE_SIZE)
                .withCallback(new EmptyCallback<CourseItemsResp>() {
                    @Override
                    public void onSuccess(CourseItemsResp response) {
                        handleMessage(EVENT_HISTORY, response);
                    }

                    @Override
                    public void onFailure(CourseItemsResp response) {
                        // A failed response still goes out as EVENT_HISTORY so the view can read
                        // its code; only a missing response counts as an error.
                        if (response != null) {
                            handleMessage(EVENT_HISTORY, response);
                        } else {
                            handleMessage(EVENT_ERROR, null);
                        }
                    }

                    @Override
                    public void onException(Response response) {
                        // Exceptions carry no payload, so the view sees only the code.
                        handleMessage(EVENT_ERROR, null);
                    }
                }));
    }
}
