/*
 * Runs paged course searches and keeps a comma-separated search history in ModelFacade under the
 * "search" key. A search event or a call to search starts again at page 1, and loadMore advances
 * the page. Both routes end in doSearch, which records the keyword, requests the page and posts
 * EVENT_HISTORY. The keyword, page and loading fields are shared across these calls and the
 * request callbacks, and loadMore refuses to start while loading is set.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.SearchEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseListResp;

public class SearchHistoryHelper extends BasePresenter {

    public static final int EVENT_ERROR = 0;
    public static final int EVENT_LOADED = 1;
    public static final int EVENT_CLEARED = 2;
    public static final int EVENT_SEARCH = 3;
    public static final int EVENT_HISTORY = 4;

    /**
     * Last searched keyword, reused by search() with no arguments and by loadMore.
     */
    private String keyword;
    /**
     * Page number starting at 1: search resets it, loadMore raises it, and a failed later page
     * lowers it again.
     */
    private int page = 1;

    boolean loading = false;

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    /**
     * Splits the stored history on commas, oldest entry first because saveHistory appends.
     */
    public static String[] getHistory() {
        return ModelFacade.getInstance().getString("search").split(",");
    }

    /**
     * EVENT_SEARCH carries a fresh Object with no content, so only the code matters. The event's
     * result then becomes the keyword for a page-1 search.
     */
    public void onEventMainThread(SearchEvent event) {
        handleMessage(EVENT_SEARCH, new Object());
        keyword = event.getResult();
        search(keyword);
    }

    /**
     * Arrival of this event also clears loading, and isClear adds an EVENT_CLEARED post.
     */
    public void onEventMainThread(CourseListResp response) {
        loading = false;
        if (response.isClear()) {
            handleMessage(EVENT_CLEARED, (Object) null);
        }
    }


    /**
     * With arguments, only the first is searched. With none, the stored keyword is reused if it is
     * non-empty, and otherwise nothing is sent.
     */
    public void search(String... keyword) {
        page = 1;
        if ((keyword != null) && (keyword.length > 0)) {
            doSearch(keyword[0]);
        } else {
            if (!TextUtils.isEmpty(this.keyword)) {
                doSearch(this.keyword);
            }
        }
    }

    private void doSearch(String keyword) {
        this.keyword = keyword;
        saveHistory(keyword);
        requestPage("" + page, keyword);
        showHistory(keyword);
    }

    /**
     * Returns false without touching page while a request is in flight. Otherwise page 2 becomes 3
     * and the same keyword is fetched, which also re-saves it to history with no change because it
     * is already stored.
     */
    public boolean loadMore() {
        if (loading == true) {
            return false;
        }
        page++;
        doSearch(keyword);
        return true;
    }

    private void requestPage(String requestPage, String keyword) {
        Bundle params = new Bundle();
        params.putString("type", "course");
        params.putString("num", "10");
        params.putString("page", requestPage);
        // The keyword "init" is sent to the server as an empty word.
        if ("init".equals(keyword)) {
            params.putString("word", "");
        } else {
            params.putString("word", keyword);
        }
        if (ModelFacade.getInstance().isLoggedIn()) {
            params.putInt("needUid", 1);
            params.putString("uid", ModelFacade.getInstance().getUid());
        }

        // Set just before sending and cleared in onFinish or by a CourseListResp event; loadMore
        // checks this flag.
        loading = true;

        sendRequest(commands().searchCourse(params).setCallback(new EmptyCallback() {

            @Override
            @SuppressWarnings("unchecked")
            public void handleSuccess(Object response) {
                CourseListResp resp = (CourseListResp) response;
                // The Boolean tells the receiver whether this result belongs to page 1.
                handleMessage(EVENT_LOADED,
                        new Pair(resp, page == 1));
            }

            @Override
            public void handleFailure(Object response) {
                super.handleFailure(response);
                // Rolls the page back so that the next loadMore asks for the same page again: a
                // failed page 3 leaves page at 2, and loadMore then requests 3.
                if (page != 1) page--;
                handleMessage(EVENT_LOADED, new Pair((CourseListResp) response, page == 1));
            }

            @Override
            public void onException(Response response) {
                if (page != 1) page--;
                handleMessage(EVENT_ERROR, response.getError());
            }

            @Override
            public void onFinish() {
                loading = false;
            }
        }));
    }

    /**
     * Appends the keyword to the stored list unless an equal entry already exists. With
     * "java,android" stored, "kotlin" gives "java,android,kotlin" and "java" leaves the list
     * unchanged. A null or empty store gives just the new keyword.
     */
    private void saveHistory(String history) {
        String historyStr = ModelFacade.getInstance().getString("search");
        boolean isExist = false;
        if (historyStr != null) {
            String historyStrs[] = historyStr.split(",");
            for (int i = 0; i < historyStrs.length; i++) {
                if (historyStrs[i].equals(history)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                if (!TextUtils.isEmpty(historyStr)) {
                    history = historyStr + "," + history;
                }

            } else {
                history = historyStr;
            }
        } else {
            history = "" + history;
        }
        ModelFacade.getInstance().put("search", history);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    private void showHistory(String keyword) {
        handleMessage(EVENT_HISTORY, keyword);
    }
}
