/*
 * Wraps a SwipeRefreshLayout, a RecyclerView and a footer progress row, inflated from one layout,
 * into a single list view with pull-down refresh and scroll-to-end paging. A pull gesture goes
 * through RefreshListener to triggerRefresh and then LoadMoreListener.onRefresh. A forward scroll
 * that reaches the last item goes through LoadMoreScrollListener to triggerLoadMore and then
 * onLoadMore. The refreshing, loadingMore and hasMore flags decide which triggers may fire. The
 * caller calls finishLoading or setHasMore when data arrives to clear the flags and update the
 * footer. The scroll check reads the RecyclerView's layout manager, so setLayoutManager must be
 * called before the list scrolls.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;

/**
 * 下拉PullToRefresh
 * 上拉PushToLoadMore
 */
public class PullLoadMoreRecyclerView extends FrameLayout {


    /**
     * Implemented by the screen that owns the data: onRefresh follows a pull-down gesture and
     * onLoadMore follows a scroll that reaches the last item.
     */
    public interface LoadMoreListener {

        /**
         * 下拉刷新
         */
        public void onRefresh();

        /**
         * 加载更多
         */
        public void onLoadMore();

    }

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout footerLayout;
    private Context context;

    private LoadMoreListener loadMoreListener;

    /**
     * Starts true so the first scroll to the end can page; once false, triggerLoadMore and the
     * scroll check both refuse to call onLoadMore.
     */
    private boolean hasMore = true;
    /**
     * Set when a pull starts and read by the touch listener and the scroll check, so scrolling and
     * paging stay blocked until finishLoading or setRefreshing(false) clears it.
     */
    private boolean refreshing = false;
    /**
     * Set by the scroll listener before it calls triggerLoadMore, so further scroll events do not
     * request the same page again while it loads.
     */
    private boolean loadingMore = false;


    public PullLoadMoreRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context){
        this.context = context;
        // Inflating with this view as the root attaches the children here, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.pull_loadmore_recyclerview, this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        recyclerView = (RecyclerView)findViewById(R.id.loadmore_recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        footerLayout = (LinearLayout) findViewById(R.id.footer_linearlayout);
        BallRotationProgressBar bar = (BallRotationProgressBar) footerLayout.findViewById(R.id.progressbar);
        // The ball radii are given in dp and converted to pixels for the current screen density.
        bar.setMaxRadius(AppUtils.dpToPx(getContext(), 4.0F));
        bar.setMinRadius(AppUtils.dpToPx(getContext(), 2.0F));
        // The footer stays hidden until a page load shows it.
        footerLayout.setVisibility(View.GONE);

        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));

        // Swallow touches while a refresh is running
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list cannot be dragged while a refresh
                // is running.
                return refreshing;
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public void setPullRefreshEnable(boolean enable) {
        swipeRefreshLayout.setEnabled(enable);
    }

    public boolean getPullRefreshEnable() {
        return swipeRefreshLayout.isEnabled();
    }

    private void triggerRefresh() {
        recyclerView.setVisibility(View.VISIBLE);
        if(loadMoreListener != null) {
            loadMoreListener.onRefresh();
        }
    }

    /**
     * The spinner update is posted, and the runnable reads the field when it runs, so if several
     * calls come before it runs, the last value wins.
     */
    public void setRefreshing(final boolean isRefreshing) {
        refreshing = isRefreshing;
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Called directly, this does not set loadingMore; only the scroll listener sets that flag
     * before calling it.
     */
    public void triggerLoadMore() {
        if(loadMoreListener != null && hasMore) {
            footerLayout.setVisibility(View.VISIBLE);
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Unlike setRefreshing, this stops the spinner right away and also clears the paging flag.
     */
    public void finishLoading() {
        refreshing = false;
        swipeRefreshLayout.setRefreshing(false);
        loadingMore = false;

        footerLayout.setVisibility(View.GONE);
    }

    public void startLoadingMore(){
        loadingMore = true;
        footerLayout.setVisibility(View.VISIBLE);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * True clears loadingMore and leaves the footer visible. False hides the footer and stops all
     * further load-more calls.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if(hasMore){
            loadingMore = false;
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Changes only the flag and not the spinner; RefreshListener uses it to mark a pull as
     * started.
     */
    public void setIsRefresh(boolean isRefresh) {
        refreshing = isRefresh;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        loadingMore = isLoadMore;
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // A null adapter is ignored, so the current adapter stays in place.
        if(adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    public void setOnPullDownLoadMoreListener(LoadMoreListener l) {
        loadMoreListener = l;
    }

    /**
     * 给RecyclerView添加ItemDecoration
     */
    public void addItemDecoration (RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);

    }

    /**
     * 刷新color
     */
    public void setColorSchemeColors(@ColorInt int... colors) {
        swipeRefreshLayout.setColorSchemeColors(colors);
    }

    /**
     * RefreshListener
     */
    public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        private PullLoadMoreRecyclerView owner;

        public RefreshListener(PullLoadMoreRecyclerView pullLoadMoreRecyclerView) {
            owner = pullLoadMoreRecyclerView;
        }

        @Override
        public void onRefresh() {
            // Guards against the swipe layout reporting a refresh again while one is still
            // running, which would call onRefresh twice.
            if(!owner.isRefreshing()) {
                owner.setIsRefresh(true);
                owner.triggerRefresh();
            }
        }
    }

    public static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        private PullLoadMoreRecyclerView owner;

        public LoadMoreScrollListener(PullLoadMoreRecyclerView owner) {
            this.owner = owner;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The positions stay 0 for layout managers not matched below.
            int lastVisibleItem = 0;
            int firstVisibleItem = 0;
            int totalItemCount = 0;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            totalItemCount = layoutManager.getItemCount();

            if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                // Using the first completely visible item means pull refresh works only when item
                // 0 is fully on screen.
                firstVisibleItem =((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof GridLayoutManager) {
                lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                firstVisibleItem =((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                // The array has one slot per span, and the largest last position across spans is
                // used; for spans ending at 10 and 12, lastVisibleItem is 12.
                int[] into = new int [((StaggeredGridLayoutManager)layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager)layoutManager).findLastVisibleItemPositions(into);
                lastVisibleItem = findMax(into);
                // The same array is reused for the first visible positions, and only the first
                // span's value is taken.
                firstVisibleItem =((StaggeredGridLayoutManager)layoutManager).findFirstVisibleItemPositions(into)[0];
            }

            // Turning the swipe gesture off away from the top lets upward drags scroll the list
            // instead of starting a refresh.
            if(firstVisibleItem == 0) {
                owner.setPullRefreshEnable(true);
            } else {
                owner.setPullRefreshEnable(false);
            }

            // With 20 items, a last visible position of 19 meets 19 >= 19, so paging may start if
            // no refresh or page load is running.
            if (!owner.isRefreshing() && owner.isHasMore() && lastVisibleItem >= totalItemCount - 1 && !owner.isLoadingMore()) {
                // Paging starts only on forward scrolling; an upward scroll or a scroll pass with
                // no movement at the end of the list does not request a page.
                if (dy > 0||dx > 0) {
                    owner.setIsLoadMore(true);
                    owner.triggerLoadMore();
                }
            }

        }

        /**
         * Reads pos[0] first, so the array must hold at least one span.
         */
        private int findMax(int[] pos) {
            int max = pos[0];
            for (int value : pos) {
                max = value > max ? value : max;
            }
            return max;
        }
    }
}
