/*
 * Search page that switches between a watch-history pane and a swipe-refresh result list. It is
 * driven by SearchHistoryHelper events that are registered once in onPageReady. A search event
 * clears the list and shows the spinner. A loaded event stops the spinner and hands the response
 * to showResults, which replaces or appends rows and attaches the loading footer. An error event
 * arms a retry click on the empty layout, and a cleared event returns to the history pane. Paging
 * runs through LastVisibleScrollListener, which posts loadMoreTask while the footer is attached.
 * The searched flag set by finishLoading only feeds the back-press tracking event.
 */
package com.brinevia.geekacademy.ui.page;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.umeng.EventTracker;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.model.entityV3.CourseListResp;
import com.brinevia.geekacademy.ui.adapter.SearchResultAdapter;
import com.brinevia.geekacademy.ui.fragment.FragmentCallback;
import com.brinevia.geekacademy.ui.presentor.SearchHistoryHelper;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.geekacademy.ui.view.CustomSwipeLayout;

import java.util.List;

public class PageSearch extends PageView<SearchHistoryHelper>
        implements SwipeRefreshLayout.OnRefreshListener, CustomSwipeLayout.ScrollChecker{
    CustomSwipeLayout swipeLayout;
    ListView resultList;
    SearchResultAdapter adapter;
    PageSearchWatchHistory historyView;
    BaseListEmptyLayout emptyLayout;
    LoadingLayout loadingLayout;
    /**
     * Becomes true on the first finished load or error and is never reset; onBackPressed reports
     * it.
     */
    boolean searched = false;
    // Loads the next page of search results.
    Runnable loadMoreTask = new Runnable() {
        @Override
        public void run() {
            // Runs 100 ms after the scroll listener posts it; onDetachedFromWindow removes any
            // pending run, and this check skips the call when there is no context.
            if (getContext() != null) {
                getPresenter().loadMore();
            }
        }
    };

    public PageSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        historyView = (PageSearchWatchHistory) findViewById(R.id.rl_history);
        swipeLayout = (CustomSwipeLayout) findViewById(R.id.rl_search);
        resultList = (ListView) findViewById(R.id.lv_search);
        emptyLayout = (BaseListEmptyLayout) findViewById(R.id.search_empty);
        // Results start hidden, so the history pane shows first.
        swipeLayout.setVisibility(GONE);
        emptyLayout.setErrorType(1);
        // Inflated with no parent so it can be added later through addFooterView; LoadingLayout
        // binds its children during this inflation, so show and hide are usable immediately.
        loadingLayout = (LoadingLayout) View.inflate(getContext(),R.layout.loading_layout,null);
    }

    @Override
    public void onPageReady() {
        // This runs from PageView's posted ready task, after initViews has bound every view used
        // here.
        swipeLayout.setScrollChecker(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(0xff35b558);
        adapter = new SearchResultAdapter(getContext());
        resultList.setAdapter(adapter);
        resultList.setOnScrollListener(new LastVisibleScrollListener() {
            @Override
            public void onLastVisible(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.d("Custom View", "last visible");
                // Loads more only while the footer is attached and the list's adapter, counted
                // through the list and so including footer views, reports at least 10 rows.
                if (loadingLayout != null && resultList.getFooterViewsCount() > 0 && resultList.getAdapter().getCount()>=10){
                    loadingLayout.show();
                    postDelayed(loadMoreTask,100);
                }
            }
        });
        // first is the response, and second becomes showResults' refresh flag, which decides
        // whether existing rows are cleared before the new ones are added.
        getPresenter().registerCallback(SearchHistoryHelper.EVENT_LOADED, new ValueCallback<Pair<CourseListResp, Boolean>>() {
            @Override
            public void accept(Pair<CourseListResp, Boolean> policy) {
                finishLoading();
                showResults(policy.first, policy.second);
            }
        });
        getPresenter().registerCallback(SearchHistoryHelper.EVENT_ERROR, new ValueCallback<Throwable>() {
            @Override
            public void accept(Throwable error) {
                finishLoading();
                removeLoadingFooter();
                emptyLayout.setErrorType(2);
                // A new listener is set on every error, replacing the previous one; clicking moves
                // the layout to type 3 and reruns the whole search.
                emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        emptyLayout.setErrorType(3);
                        getPresenter().search();
                    }
                });
            }
        });
        getPresenter().registerCallback(SearchHistoryHelper.EVENT_SEARCH, new ValueCallback() {
            @Override
            public void accept(Object object) {
                // Rows are cleared before results arrive, so old results never show under the
                // spinner.
                swipeLayout.setVisibility(VISIBLE);
                emptyLayout.setErrorType(3);
                historyView.setVisibility(GONE);
                removeLoadingFooter();
                adapter.clear();
                adapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(true);
            }
        });
        getPresenter().registerCallback(SearchHistoryHelper.EVENT_HISTORY, new ValueCallback<String>() {
            @Override
            public void accept(String key) {
                // The key is passed on only when the hosting context implements FragmentCallback;
                // otherwise it is dropped.
                if (getContext() instanceof FragmentCallback) {
                    ((FragmentCallback)getContext()).onResult(0, key);
                }
            }
        });

        getPresenter().registerCallback(SearchHistoryHelper.EVENT_CLEARED, new ValueCallback() {
            @Override
            public void accept(Object object) {
                // Acts only when the result pane is showing; otherwise the history pane is already
                // visible and nothing changes.
                if (swipeLayout.getVisibility() == VISIBLE) {
                    swipeLayout.setVisibility(GONE);
                    historyView.setVisibility(VISIBLE);
                    removeLoadingFooter();
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    // Reads the history view's adapter field directly, so
                    // PageSearchWatchHistory.loadData must already have created it.
                    historyView.adapter.setShowHistory(true);
                }
            }
        });
    }

    @Override public void onRefresh() {
        // The footer is dropped here and comes back when showResults adds rows.
        getPresenter().search();
        removeLoadingFooter();
    }

    @Override public boolean canScrollUp(SwipeRefreshLayout parent) {
        // An empty adapter reports not scrolled, so a pull can always start a refresh on an empty
        // list.
        return (adapter.isEmpty()) ? false : isListScrolled(resultList);
    }

    /**
     * Same test as PageCenterTabBase.isListScrolled, repeated because this class extends PageView
     * rather than that base.
     */
    private boolean isListScrolled(ListView listView) {
        return listView.getChildCount() > 0 &&
                (listView.getFirstVisiblePosition() > 0 ||
                        listView.getChildAt(0).getTop() < listView.getPaddingTop());
    }

    @Override
    protected Class<? extends SearchHistoryHelper> getPresenterClass() {
        return SearchHistoryHelper.class;
    }


    /**
     * A null data block counts as zero total items: the footer is removed, a no-results message is
     * posted, and the list is left unchanged. When page >= total_pages the footer is removed, and
     * an empty or null page then posts a no-more message and returns. For example, page 3 of 3
     * with an empty list stops there.
     */
    public void showResults(CourseListResp data, boolean refresh) {
        emptyLayout.setErrorType(1);
        String title = getPresenter().getKeyword();
        int total = data.getData() == null ? 0 : data.getData().getTotal_items();
        if (total <= 0) {
            AppUtils.postEvent("客官,没有相关课程哦");
            removeLoadingFooter();
        } else {
            if (data.getData().getPage()>=data.getData().getTotal_pages()){
                removeLoadingFooter();
                if (data.getData().getLists()==null||data.getData().getLists().isEmpty()){
                    AppUtils.postEvent("客官,没有更多课程了");
                    return;
                }
            }
            List<CourseItemData> datas = data.getData().getLists();
            swipeLayout.setVisibility(VISIBLE);
            historyView.setVisibility(GONE);
            if (refresh) {
                adapter.clear();
            }
            // The header summary text is built from total_items, and the title is the current
            // keyword from the presenter.
            adapter.setKey("共搜索到"+data.getData().getTotal_items()+"个课程");
            adapter.setTitle(title);
            // Rows are appended only while the current count is at most total_items. For example,
            // 20 shown of 25 adds the page; after a refresh clear the count starts from 0.
            if (adapter.getCount()<=data.getData().getTotal_items()){
                adapter.addAll(datas);
            }
            adapter.notifyDataSetChanged();
            if(resultList.getFooterViewsCount() == 0) {
                // Added at most once, because the count check skips it when a footer is already
                // attached; false marks the footer row as not selectable.
                resultList.addFooterView(loadingLayout,null,false);
            }
        }
    }

    public void finishLoading() {
        searched = true;
        swipeLayout.setRefreshing(false);
    }
    private void removeLoadingFooter() {
        // Hides the bar before removing it, so a footer that stays attached shows no spinner.
        if(loadingLayout != null){
            loadingLayout.hide();
            if(resultList != null && resultList.getFooterViewsCount() > 0) {
                try {
                    resultList.removeFooterView(loadingLayout);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override public boolean onBackPressed() {
        // The tracking parameter depends on whether any search has finished; the method always
        // returns false, like PageView's default.
        EventTracker.trackEventWithParam(getContext(), "page_search",
                "id_search_exit", (searched) ? "搜索后退出" : "直接退出");
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // super already cancels the ready task; this cancels a pending load-more, so the presenter
        // is not called after detach.
        removeCallbacks(loadMoreTask);
    }
}
