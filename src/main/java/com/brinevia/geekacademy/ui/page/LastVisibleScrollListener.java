package com.brinevia.geekacademy.ui.page;

import android.widget.AbsListView;

// Notifies subclasses whenever the last item of the list is on screen.
public abstract class LastVisibleScrollListener implements AbsListView.OnScrollListener {

    private int lastPosition;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Matches on every scroll callback while the last item is on screen; lastPosition keeps
        // onLastVisible to one run per reach and is cleared once the last item leaves the screen.
        // For example, first 5 + visible 5 == total 10 fires once.
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            int lastItem = firstVisibleItem + visibleItemCount;
            if (lastItem == totalItemCount && lastItem != lastPosition) {
                lastPosition = lastItem;
                onLastVisible(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        } else {
            lastPosition = 0;
        }
    }

    public abstract void onLastVisible(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

}
