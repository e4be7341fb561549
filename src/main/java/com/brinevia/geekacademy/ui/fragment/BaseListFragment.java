/*
 * Drives a paged list with pull-to-refresh, load-more on scroll and an empty/error layout laid
 * over the list. A subclass supplies the adapter through initController and fetches data in
 * loadData, then reports back through onDataLoaded, onLoadEmpty or onLoadError, which set the
 * adapter's footer mode and the empty layout's error type. The page field tells loadData which
 * page to fetch: refresh, the empty-layout click and auto-load reset it to FIRST_PAGE, while
 * onScrollStateChanged advances it from the item count. loadState keeps a refresh or load-more
 * from starting while one is already running.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.adapter.FooterListAdapter;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;
import com.brinevia.platform.view.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragment<T> extends CachedViewFragment implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {
    protected static final int DEFAULT_PAGE_SIZE = 10;
    protected static final int FIRST_PAGE = 1;
    /**
     * Values held in loadState; onRefresh and onScrollStateChanged test it before starting a load.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_REFRESHING = 1;
    public static final int STATE_LOADING_MORE = 2;
    public static final int STATE_DONE = 4;
    /**
     * Kept per instance, so each list tracks its own state.
     */
    public int loadState = STATE_IDLE;
    protected SwipeRefreshLayout refreshLayout;
    protected StickyListHeadersListView listView;
    protected BaseListEmptyLayout emptyLayout;
    protected FooterListAdapter<T> adapter;
    protected int page = FIRST_PAGE;
    /**
     * Error type captured in onDestroyView; -1 means none was captured, so bindViews keeps the
     * type it chose itself.
     */
    protected int savedErrorType = -1;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_fragment;
    }

    @Override
    public void bindViews(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        listView = (StickyListHeadersListView) view.findViewById(R.id.listview);
        emptyLayout = (BaseListEmptyLayout) view.findViewById(R.id.empty_layout);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.base_green);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        // A click on the empty layout restarts from the first page, switching to error type 3
        // before calling loadData.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                page = FIRST_PAGE;
                loadState = STATE_REFRESHING;
                emptyLayout.setErrorType(3);
                loadData();
            }
        });
        // A non-null adapter means the view is being built again for the same fragment instance,
        // so the existing adapter and its items are reattached instead of a new one being made by
        // initController.
        if (adapter != null) {
            listView.setAdapter(adapter);
            emptyLayout.setErrorType(1);
        } else {
            adapter = initController();
            listView.setAdapter(adapter);
        }
        // Auto-load fetches the first page each time views are bound; the restore below runs after
        // it, so a type saved in onDestroyView replaces the one set here.
        if(shouldAutoLoad()) {
            page = FIRST_PAGE;
            loadData();
            emptyLayout.setErrorType(3);
            loadState = STATE_IDLE;
        }else{
            emptyLayout.setErrorType(1);
        }
        if(savedErrorType != -1){
            emptyLayout.setErrorType(savedErrorType);
        }
    }

    @Override
    public void onDestroyView() {
        // Saved so the next bindViews can show the same error state again.
        savedErrorType = emptyLayout.getErrorState();
        super.onDestroyView();
    }

    protected boolean shouldShowEmptyState() {
        return true;
    }

    protected boolean shouldAutoLoad() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Ignores a second pull while a refresh is running; showRefreshing also disables the swipe
        // layout until hideRefreshing enables it again.
        if (loadState != STATE_REFRESHING) {
            listView.setSelection(0);
            showRefreshing();
            page = FIRST_PAGE;
            loadState = STATE_REFRESHING;
            loadData();
        }
    }

    /**
     * Empty by default; subclasses fetch the page held in page and answer through onDataLoaded,
     * onLoadEmpty or onLoadError.
     */
    protected void loadData(){

    }

    protected void showLoading() {
        emptyLayout.setErrorType(3);
    }


    protected void onLoadEmpty() {
        hideRefreshing();
        loadState = STATE_IDLE;
        // Acts only when the adapter's count is exactly one: either the empty layout takes error
        // type 4, or, when shouldShowEmptyState is false, the footer goes to mode 0.
        if (adapter.getCount() == 1) {
            if (shouldShowEmptyState()) {
                emptyLayout.setErrorType(4);
            } else {
                adapter.setMode(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected void onDataLoaded(List<T> data){
        if (data == null) data = new ArrayList<T>();
        emptyLayout.setErrorType(1);
        // A first-page result replaces the list instead of being appended to it.
        if (page == FIRST_PAGE) {
            adapter.clearItems();
        }
        // Picks the footer mode from the batch: with a page size of 10, an empty adapter and an
        // empty batch give mode 0, a batch of 7 gives mode 2, and a full batch of 10 keeps mode 1,
        // one of the modes onScrollStateChanged needs before it fetches more.
        int footerState = 1;
        if (adapter.getCount() + data.size() == 0) {
            footerState = 0;
        } else if (data.size() == 0 || data.size() < getPageSize()) {
            footerState = 2;
        }
        adapter.setMode(footerState);
        adapter.addItems(data);
        if (adapter.getDataCount() > 0) {
            if (page == FIRST_PAGE) {
                listView.setSelection(0);
            }
        }
    }

    protected void onLoadError() {
        // A first-page failure switches the whole layout to error type 2; a later-page failure
        // keeps the loaded rows and sets footer mode 5, which onScrollStateChanged also accepts,
        // so scrolling to the footer again calls loadData.
        if (page == FIRST_PAGE) {
            emptyLayout.setErrorType(2);
        } else {
            emptyLayout.setErrorType(1);
            adapter.setMode(5);
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Replaces the empty layout's click listener from bindViews, so a click now opens login with
     * the source instead of reloading; for sources other than the three listed no setErrorMessage
     * call is made.
     */
    protected void showLoginRequired(final String source) {
        emptyLayout.setErrorType(5);
        if ("center_favourite".equals(source)) {
            emptyLayout.setErrorMessage(R.string.please_after_login_to_watch_favourite);
        } else if ("center_watch_history".equals(source)) {
            emptyLayout.setErrorMessage(R.string.please_after_login_to_watch_history);
        } else if ("center_friend_circle".equals(source)) {
            emptyLayout.setErrorMessage(R.string.please_after_login_to_friend_circle);
        }
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ActivityLogin.start(getActivity(), source);
            }
        });
    }

    private void showRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
            refreshLayout.setEnabled(false);
        }
    }

    private void hideRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEnabled(true);
        }
    }

    /**
     * Used by onDataLoaded to decide whether a batch was full.
     */
    protected int getPageSize() {
        return 10;
    }

    /**
     * Called from bindViews only when no adapter exists yet.
     */
    protected abstract FooterListAdapter<T> initController();

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Only reports the click to VdsAgent; subclasses override this to handle it.
        VdsAgent.onItemClick(this, adapterView, view, i, id);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        if (loadState == STATE_LOADING_MORE || loadState == STATE_REFRESHING) {
            return;
        }
        // Load the next page once the footer becomes the last visible item
        boolean scrollEnd = false;
        try {
            // Any exception while locating the footer is treated as not having reached the end.
            if (view.getPositionForView(adapter.getFooterView()) == view.getLastVisiblePosition())
                scrollEnd = true;
        } catch (Exception e) {
            scrollEnd = false;
        }
        // Derives the next page from the item count: 20 items give page 3 and allow loading; 25
        // items is not a multiple of 10, and 0 items gives page 1, so neither case loads.
        int dataCount = adapter.getDataCount();
        int nextPageIdx = dataCount / DEFAULT_PAGE_SIZE + 1;
        if (dataCount % DEFAULT_PAGE_SIZE == 0 && nextPageIdx > 1) {
            page = nextPageIdx;
        } else{
            scrollEnd = false;
        }
        if (loadState == STATE_IDLE && scrollEnd && (adapter.getMode() == 1 || adapter.getMode() == 5)) {
            loadState = STATE_LOADING_MORE;
            adapter.showFooterLoading();
            loadData();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}
