/*
 * Loads pages of the current user's course list, PAGE_SIZE entries at a time, and reports progress
 * to the view as STATE_LOADING, STATE_SUCCESS or STATE_ERROR through handleMessage. It also
 * listens for BooleanHolder and logout events and reloads the first page on either one, so the
 * list follows account changes.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.command.LogoutCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.BooleanHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseItemsResp;

public class CollectionPresenter extends BasePresenter {

    public static final int STATE_LOADING = 0;

    public static final int STATE_SUCCESS = 1;

    public static final int STATE_ERROR = 2;

    public static final int PAGE_SIZE = 10;


    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    public void loadCollections(int page) {
        // A final copy lets the anonymous callback read the page; onStart sends it as the loading
        // payload, for example 3 for a request for the third page.
        final int finalPage = page;
        final String uid = ModelFacade.getInstance().getUid();
        // The uid is fixed when the request is built, so a later change of user does not alter a
        // request already in flight.
        sendRequest(getCommands2().getCourseHistoryList(uid, page, PAGE_SIZE)
                .withCallback(new EmptyCallback<CourseItemsResp>() {
                    @Override
                    public void onStart() {
                        handleMessage(STATE_LOADING, finalPage);
                    }

                    @Override
                    public void onFailure(CourseItemsResp data) {
                        handleMessage(STATE_SUCCESS, data);
                    }

                    @Override
                    public void onSuccess(CourseItemsResp response) {
                        handleMessage(STATE_SUCCESS, response);
                    }

                    @Override
                    public void onException(Response response) {
                        // An exception passes the raw Response as the STATE_ERROR payload.
                        handleMessage(STATE_ERROR, response);
                    }
                }));
    }

    /**
     * Both events restart from page 1 rather than from the last page loaded.
     */
    public void onEventMainThread(BooleanHolder d) {
        loadCollections(1);
    }

    public void onEventMainThread(LogoutCommand.LogoutEvent event) {
        loadCollections(1);
    }
}
