/*
 * Loads recommended users and looks up a single user by keyword, posting either the results or a
 * message string through handleMessage. search marks a request as in flight and stamps its start
 * time, and its callback clears the flag in onFinish. isBusy combines the flag and the timestamp
 * into a 3-second throttle that callers can check before searching again.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.text.TextUtils;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.entityV3.UserInfoResp;
import com.brinevia.geekacademy.model.entityV3.UserListResp;

import java.util.Collections;

public class UserSearchPresenter extends BasePresenter {

    public static final int EVENT_LOADED = 0;
    public static final int EVENT_EMPTY = 1;
    public static final int EVENT_FOUND = 2;
    public static final int EVENT_FAILED = 3;

    private boolean searching = false;
    private long lastSearchTime;
    private static final long THROTTLE_MS = 3000;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * Requests 20 users per page; failure and exception both post EVENT_EMPTY with the same
     * no-recommendations message.
     */
    public void loadRecommended(int page) {
        sendRequest(commands().getUserRecommend(page, 20).setCallback(new EmptyCallback<UserListResp>(){

            @Override
            public void handleSuccess(UserListResp response) {
                super.handleSuccess(response);
                handleMessage(EVENT_LOADED, response.getData());
            }

            @Override
            public void handleFailure(UserListResp response) {
                super.handleFailure(response);
                handleMessage(EVENT_EMPTY, "没有找到推荐用户");
            }

            @Override
            public void onException(Response<UserListResp> response) {
                super.onException(response);
                handleMessage(EVENT_EMPTY, "没有找到推荐用户");
            }

        }));
    }

    /**
     * search itself does not consult isBusy, so throttling depends on the caller checking it
     * first.
     */
    public void search(String keyword, int type) {
        searching = true;
        lastSearchTime = System.currentTimeMillis();
        Request command = commands().searchUser(keyword).setCallback(new EmptyCallback<UserInfoResp>() {

            @Override
            public void handleSuccess(UserInfoResp response) {
                super.handleSuccess(response);
                // A success without a uid counts as no match, so EVENT_FOUND only carries a user
                // with a non-empty uid, wrapped in a one-element list.
                if (response == null || response.getData() == null || TextUtils.isEmpty(response.getData().uid)) {
                    handleMessage(EVENT_FAILED, "没有匹配的用户");
                    return;
                }
                handleMessage(EVENT_FOUND, Collections.singletonList(response.getData()));
            }

            @Override
            public void handleFailure(UserInfoResp response) {
                super.handleFailure(response);
                handleMessage(EVENT_FAILED, "没有匹配的用户");
            }

            @Override
            public void onException(Response<UserInfoResp> response) {
                super.onException(response);
                handleMessage(EVENT_FAILED, "搜索失败了，请稍后再试");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clearing the flag here ends only the in-flight part of isBusy; the time window
                // still applies.
                searching = false;
            }
        });
        sendRequest(command);
    }

    /**
     * Busy while a search is running or within THROTTLE_MS of the last start. lastSearchTime stays
     * 0 until the first search, so the window cannot apply before then. A search started at 10000
     * ms that has finished makes this true at 12000 and false at 13000, since 3000 is not less
     * than 3000.
     */
    public boolean isBusy() {
        return searching || (lastSearchTime > 0 && (System.currentTimeMillis() - lastSearchTime) < THROTTLE_MS);
    }

}
