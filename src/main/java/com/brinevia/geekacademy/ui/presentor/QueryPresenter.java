/*
 * Sends a paged user search by keywords, 20 results per page, through sendRequest with the
 * caller's callback, and relays ResultEvent bus events to listeners through handleMessage.
 */
package com.brinevia.geekacademy.ui.presentor;

import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.model.feed.UserListResponse;
import com.brinevia.geekacademy.model.feed.UserProfile;

public class QueryPresenter extends ItemListPresenter {
    private static final int PAGE_SIZE = 20;

    /**
     * 载入数据
     */
    public void loadPagedResults(String uid, String keywords, int page, Callback<UserListResponse> callback) {
        sendRequest(getApi()
                .getFeedUserLikeList(uid, keywords, page, PAGE_SIZE)
                .withCallback(callback));
    }

    public void onEventMainThread(ResultEvent event) {
        // The receiving handler registers the same code, EVENT_RELAY.
        handleMessage(EVENT_RELAY, event);
    }

    /**
     * Bus payload that pairs a user profile with a flag saying whether it came from cache; both
     * fields are public and can be changed after construction.
     */
    public static class ResultEvent {
        public UserProfile data;
        public boolean fromCache;

        public ResultEvent(UserProfile data, boolean fromCache) {
            this.data = data;
            this.fromCache = fromCache;
        }
    }
}
