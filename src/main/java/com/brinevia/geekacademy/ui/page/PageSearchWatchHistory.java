/*
 * Watch-history list shown inside the search page, with swipe refresh inherited from
 * PageCenterTabBase. loadData, posted after inflation, creates the adapter and registers the
 * history and error callbacks on WatchHistoryPresenter. It then either starts a load for a
 * logged-in user or shows a login prompt. Rows are either course items or Prompt objects that pair
 * a message with a click action. The error and empty prompts reload the history, while the login
 * and expired prompts open ActivityLogin. showHistory turns each response into rows according to
 * its code.
 */
package com.brinevia.geekacademy.ui.page;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

import com.brinevia.geekacademy.model.core.UserSession;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.model.entityV3.CourseItemsResp;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.adapter.SearchRecordAdapter;
import com.brinevia.geekacademy.ui.presentor.PagePresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.presentor.WatchHistoryPresenter;

import java.util.List;

public class PageSearchWatchHistory extends PageCenterTabBase<WatchHistoryPresenter>{
    /**
     * Null until loadData runs; PageSearch reads this field directly.
     */
    SearchRecordAdapter adapter = null;
    public PageSearchWatchHistory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected Class<? extends WatchHistoryPresenter> getPresenterClass() {
        return WatchHistoryPresenter.class;
    }

    /**
     * Callbacks are registered before loadHistory is called, so a result cannot arrive with no
     * listener in place.
     */
    @Override public void loadData() {
        adapter = new SearchRecordAdapter(getContext());
        getListView().setAdapter(adapter);
        getPresenter().registerCallback(WatchHistoryPresenter.EVENT_HISTORY, new ValueCallback<CourseItemsResp>() {
            @Override
            public void accept(CourseItemsResp response) {
                showHistory(response);
            }
        });
        // Callback 1 is the failure path: spinner off and rows replaced by a retry prompt.
        getPresenter().registerCallback(WatchHistoryPresenter.EVENT_ERROR, new ValueCallback() {
            @Override
            public void accept(Object object) {
                // Stops the spinner started by loadData, a retry prompt or a pull.
                setRefreshing(false);
                adapter.clear();
                adapter.add(errorPrompt());
                adapter.notifyDataSetChanged();
            }
        });
        if (UserSession.getInstance().isLoggedIn()) {
            setRefreshing(true);
            getPresenter().loadHistory();
            // A plain Object row fills the list until showHistory or the error callback clears it.
            adapter.add(new Object());
        } else {
            adapter.add(loginPrompt());
        }
    }

    @Override
    public void onRefresh() {
        // Starts no spinner itself; the pull gesture that triggers this shows one, and showHistory
        // or the error callback turns it off.
        getPresenter().loadHistory();
    }

    @Override public boolean canScrollUp(SwipeRefreshLayout listView1) {
        // When logged out this always reports scrolled, so a pull never starts a refresh over the
        // login prompt.
        return (UserSession.getInstance().isLoggedIn())
                ? isListScrolled(getListView())
                : true;
    }

    public void showHistory(CourseItemsResp result) {
        setRefreshing(false);
        // Code 200 replaces the rows with the returned list. A null or empty list returns early,
        // leaving setShowHistory untouched and showing only an empty prompt. Code 401 shows only
        // a re-login prompt, and any other code shows only a retry prompt.
        switch (result.getCode()) {
            case 200:
                List<CourseItemData> datas = result.getData().getLists();
                if (datas == null || datas.size() == 0) {
                    adapter.clear();
                    adapter.add(emptyPrompt());
                    adapter.notifyDataSetChanged();
                    return;
                }
                adapter.clear();
                adapter.addAll(datas);
                adapter.notifyDataSetChanged();
                break;
            case 401:
                adapter.clear();
                adapter.add(expiredPrompt());
                adapter.notifyDataSetChanged();
                break;
            default:
                adapter.clear();
                adapter.add(errorPrompt());
                adapter.notifyDataSetChanged();
                break;
        }
        // Reached on the 200-with-rows, 401 and other-code paths.
        adapter.setShowHistory(true);
    }

    private Prompt loginPrompt() {
        return new Prompt("亲爱的用户，请先登录后再查看学习记录", new PagePresenter.ClickCallback() {
            @Override
            public void onViewClick(View v) {
                // Both login prompts pass the same source tag to ActivityLogin.
                ActivityLogin.start(getContext(), "search_watch_history");
            }
        });
    }

    protected Prompt expiredPrompt() {
        return new Prompt("登陆状态失效,请重新登录", new PagePresenter.ClickCallback() {
            @Override
            public void onViewClick(View v) {
                ActivityLogin.start(getContext(), "search_watch_history");
            }
        });
    }

    protected Prompt errorPrompt() {
        return new Prompt("获取学习记录错误,请点击屏幕重试", new PagePresenter.ClickCallback() {
            @Override
            public void onViewClick(View v) {
                // Shows the spinner before reloading, because a tap does not start one the way a
                // pull does.
                setRefreshing(true);
                getPresenter().loadHistory();
            }
        });
    }

    protected Prompt emptyPrompt() {
        return new Prompt("您还没有学习记录哦,点击屏幕刷新", new PagePresenter.ClickCallback() {
            @Override
            public void onViewClick(View v) {
                setRefreshing(true);
                getPresenter().loadHistory();
            }
        });
    }

    /**
     * Row model for non-course rows; each prompt method builds a fresh instance with its own click
     * callback.
     */
    public static class Prompt {
        public String message;
        public PagePresenter.ClickCallback action;
        public Prompt(String message, PagePresenter.ClickCallback action) {
            this.message = message;
            this.action = action;
        }
    }
}
