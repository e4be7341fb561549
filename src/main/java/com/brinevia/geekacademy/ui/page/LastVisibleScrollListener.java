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
        // Matches on every scroll callback while the last item is on screen, so onLastVisible can
        // run many times per reach. For example, first 5 + visible 5 == total 10 fires each time.
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            int lastItem = firstVisibleItem + visibleItemCount;
            if (lastItem == totalItemCount) {
                lastPosition = lastItem;
                onLastVisible(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }

    public abstract void onLastVisible(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

}
