/*
 * Wraps an AbsListView for pull-to-refresh and tells the base class when a pull may start. A pull
 * down is allowed when the first row's top edge is inside the list, and a pull up when the last
 * row's bottom edge is. Either pull is always allowed when the adapter holds no data rows.
 * setEmptyView places its view in the refreshable view's wrapper and, when the list supports it,
 * passes it on through EmptyViewSupport.
 */
package com.brinevia.geekacademy.ui.view.ptrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Adapter;

/**
 * Pull-to-refresh around an AbsListView: ready to pull at the top when the first row is fully
 * shown, at the bottom when the last row is; the empty view is shown in place of the list.
 */
public abstract class BasePullToRefreshAdapterView extends BasePullToRefresh {

    /**
     * The empty view now inside the wrapper, kept so the next setEmptyView can take it out again;
     * null when none is set.
     */
    private View emptyView;

    public BasePullToRefreshAdapterView(Context context) {
        super(context);
    }

    public BasePullToRefreshAdapterView(Context context, int mode) {
        super(context, mode);
    }

    public BasePullToRefreshAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rows that the view adds itself at the top (not counted as data).
     */
    protected int getNumberInternalHeaderViews() {
        return 0;
    }

    /**
     * Rows that the view adds itself at the bottom (not counted as data).
     */
    protected int getNumberInternalFooterViews() {
        return 0;
    }

    /**
     * Called before a finished refresh resets, so subclasses can note which row to keep in view.
     */
    protected void updateFooterIndex() {
    }

    @Override
    public void onRefreshComplete() {
        // Runs before the base reset, so subclasses still see the list as it was while refreshing.
        updateFooterIndex();
        super.onRefreshComplete();
    }

    /**
     * Shows emptyView over the list while the adapter is empty.
     */
    public void setEmptyView(View newEmptyView) {
        if (emptyView != null) {
            getRefreshableViewWrapper().removeView(emptyView);
        }
        if (newEmptyView != null) {
            // A view can have only one parent, so it is detached from any earlier parent before it
            // is added to the wrapper.
            ViewParent parent = newEmptyView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(newEmptyView);
            }
            getRefreshableViewWrapper().addView(newEmptyView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (refreshableView instanceof EmptyViewSupport) {
            ((EmptyViewSupport) refreshableView).setEmptyViewInternal(newEmptyView);
        }
        emptyView = newEmptyView;
    }

    private boolean isEmpty() {
        Adapter adapter = ((AbsListView) refreshableView).getAdapter();
        // No data when the count is no more than the internal rows; e.g. one internal header, one
        // footer and a count of 2 counts as empty.
        return adapter == null || adapter.getCount()
                <= getNumberInternalHeaderViews() + getNumberInternalFooterViews();
    }

    @Override
    protected boolean isReadyForPullDown() {
        AbsListView list = (AbsListView) refreshableView;
        if (isEmpty()) {
            return true;
        }
        if (list.getFirstVisiblePosition() <= 0) {
            View first = list.getChildAt(0);
            return first != null && first.getTop() >= 0;
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullUp() {
        AbsListView list = (AbsListView) refreshableView;
        if (isEmpty()) {
            return true;
        }
        int lastIndex = list.getCount() - 1;
        if (list.getLastVisiblePosition() >= lastIndex) {
            // getChildAt takes an index among the visible children, so the last visible row is at
            // last minus first; e.g. rows 10 to 14 give child 4.
            View last = list.getChildAt(list.getLastVisiblePosition() - list.getFirstVisiblePosition());
            return last != null && last.getBottom() <= list.getHeight();
        }
        return false;
    }
}
