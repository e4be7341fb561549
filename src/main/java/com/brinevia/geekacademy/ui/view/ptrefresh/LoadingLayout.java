/*
 * Callbacks that a pull-to-refresh header or footer receives as the pull changes state, plus
 * setters for its labels.
 */
package com.brinevia.geekacademy.ui.view.ptrefresh;

/**
 * Header or footer of a {@link BasePullToRefresh}: shows the labels and the state of the pull.
 * Implementations are Views.
 */
public interface LoadingLayout {

    void onPullDistanceChanged(int totalDistanceHeight);

    void setPullLabel(String pullLabel);

    void setRefreshingLabel(String refreshingLabel);

    void setReleaseLabel(String releaseLabel);

    /**
     * Back to "pull to refresh" (the pull is shorter than the layout).
     */
    void onPullReset(BasePullToRefresh view);

    void onRefreshing(BasePullToRefresh view);

    /**
     * The pull is long enough: releasing now starts a refresh.
     */
    void onReleaseReady(BasePullToRefresh view);

    void onRefreshComplete(BasePullToRefresh view);

    void setTimeLabel(String timeLabel);

    void setTimeLabelVisible(boolean visible);

    /**
     * The height that, per the reset and release-ready callbacks, separates a short pull from one
     * that refreshes on release.
     */
    int getLoadingLayoutHeight();
}
