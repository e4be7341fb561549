/*
 * Shows the learning-history tab as a course list that pulls to refresh. Logged-out users get a
 * login prompt in the empty view, and no request is made. The presenter returns results through
 * the history and error action handlers. showHistory maps each response code to either list rows
 * or an empty, expired or error state. Tapping a row opens the course category page with the row
 * id.
 */
package com.brinevia.geekacademy.ui.page;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.model.entityV3.HistoryCourse;
import com.brinevia.geekacademy.ui.adapter.CourseListAdapter;
import com.brinevia.geekacademy.ui.presenter.CourseEmptyHelper;
import com.brinevia.geekacademy.ui.presenter.WatchHistoryPresenter;

import java.util.List;

public class PageWatchHistory extends PageCenterTabBase<WatchHistoryPresenter> {
    CourseListAdapter adapter = null;
    CourseEmptyHelper emptyViewHelper = new CourseEmptyHelper();

    public PageWatchHistory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Class<? extends WatchHistoryPresenter> getPresenterClass() {
        return WatchHistoryPresenter.class;
    }

    @Override
    public void initContent() {
        if (getListView().getEmptyView() instanceof EmptyStateView) {
            emptyViewHelper.setEmptyView((EmptyStateView) getListView().getEmptyView());
        }
        adapter = new CourseListAdapter(getContext());
        getListView().setAdapter(adapter);
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows, such as the spacer added by the user center, report id -1 and are
                // ignored; other ids are narrowed to int.
                if (id != -1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("cid", Long.valueOf(id).intValue());
                    PageManager.getInstance().openPage(PageCourseCategoryV3.class, bundle);
                }
            }
        });
        getPresenter().addActionHandler("action_history_course", new EventHandler<HistoryCourse>() {
            @Override
            public void onEvent(HistoryCourse data) {
                showHistory(data);
            }
        });

        // An error shows a retry message only when logged in; otherwise it shows the login prompt.
        getPresenter().addActionHandler("action_error", new EventHandler() {
            @Override
            public void onEvent(Object data) {
                setRefreshing(false);
                if (ModelFacade.getInstance().isLoggedIn()) {
                    showLoadError();
                } else {
                    showLoginPrompt();
                }
            }
        });

        // Only logged-in users trigger a request; others see the prompt right away.
        if (ModelFacade.getInstance().isLoggedIn()) {
            setRefreshing(true);
            getPresenter().loadHistory();
        } else {
            showLoginPrompt();
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().loadHistory();
    }

    @Override
    public boolean canScrollUp(SwipeRefreshLayout layout) {
        // While logged out this always returns true, whatever the list position.
        return ModelFacade.getInstance().isLoggedIn() ? canListScrollUp(getListView()) : true;
    }

    private void showLoginPrompt() {
        emptyViewHelper.showEmpty("亲爱的用户，请先登录后再查看学习记录", new OnClickListener() {
            @Override
            public void onClick(View v) {
                PageLogin.show();
            }
        });
    }

    private void showHistory(HistoryCourse data) {
        setRefreshing(false);
        // Code 200 with rows replaces the list. Code 200 with a null or empty list and code 404
        // show the empty state, and 401 shows the expired-login state. Any other code shows an
        // error or the login prompt and clears the list.
        switch (data.getCode()) {
            case 200:
                List<CourseItemData> courseItemDataList = data.getData().getLists();
                if (courseItemDataList == null || courseItemDataList.size() == 0) {
                    showEmpty();
                    return;
                }
                adapter.clear();
                adapter.addAll(courseItemDataList);
                adapter.notifyDataSetChanged();
                break;
            case 404:
                showEmpty();
                break;
            case 401:
                showLoginExpired();
                break;
            default:
                if (ModelFacade.getInstance().isLoggedIn()) {
                    showLoadError();
                } else {
                    showLoginPrompt();
                }
                adapter.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Logs out first only if the model still counts the user as logged in, then opens login.
     */
    protected void showLoginExpired() {
        emptyViewHelper.showError("登陆状态失效,请重新登录", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ModelFacade.getInstance().isLoggedIn()) {
                    getPresenter().logout();
                }
                PageLogin.show();
            }
        });
    }

    /**
     * Tapping the error view requests the history again.
     */
    protected void showLoadError() {
        emptyViewHelper.showError("获取学习记录错误,请点击屏幕重试", new OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadHistory();
            }
        });
    }

    /**
     * Tapping the empty view reloads, the same as a pull-to-refresh.
     */
    protected void showEmpty() {
        emptyViewHelper.showEmpty("您还没有学习记录哦,点击屏幕刷新", new OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadHistory();
            }
        });
    }
}
