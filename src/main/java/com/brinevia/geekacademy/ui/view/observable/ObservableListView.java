/*
 * The constructor installs a scroll listener through super, so every scroll recomputes scrollY and
 * reports it; calling setOnScrollListener on this view later would replace it and stop the
 * reports. Row heights are cached by adapter position to estimate the space above the first
 * visible row. Touch handling marks the start of a gesture on ACTION_DOWN and, on ACTION_UP or
 * ACTION_CANCEL, compares scrollY with its value at the down to report the direction.
 */
package com.brinevia.geekacademy.ui.view.observable;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that reports its vertical scroll position in px to a {@link ScrollViewCallbacks}. The
 * position is the sum of the heights of the rows above the first visible one (as they were last
 * seen) plus how far that row is scrolled out.
 */
public class ObservableListView extends ListView {

    /**
     * Keyed by adapter position and refreshed for every visible row on each scroll.
     */
    private final SparseIntArray childHeights = new SparseIntArray();
    private ScrollViewCallbacks callbacks;
    private int scrollY;
    private int downScrollY;
    private boolean firstScroll;
    private boolean dragging;

    public ObservableListView(Context context) {
        this(context, null);
    }

    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                onScrollChanged();
            }
        });
    }

    public void setScrollViewCallbacks(ScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    private void onScrollChanged() {
        if (callbacks == null || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            childHeights.put(first + i, getChildAt(i).getHeight());
        }
        View firstChild = getChildAt(0);
        int above = 0;
        // Rows not seen yet are counted at the first visible row's height. For example, with first
        // = 3, stored heights 100 and 100 for rows 0 and 1, none for row 2, and a first child 80
        // px high with top -30: above = 280 and scrollY = 310.
        for (int position = 0; position < first; position++) {
            above += childHeights.get(position, firstChild.getHeight());
        }
        scrollY = above - firstChild.getTop();
        callbacks.onScrollChanged(scrollY, firstScroll, dragging);
        // firstScroll is true only for the first report after a touch down.
        if (firstScroll) {
            firstScroll = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (callbacks != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // onInterceptTouchEvent receives every ACTION_DOWN, even when a row then handles the
            // touch, so the start of each gesture is always recorded here.
            firstScroll = dragging = true;
            downScrollY = scrollY;
            callbacks.onDownMotionEvent();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    ScrollState state = ScrollState.STOP;
                    // For example, a down at 200 and a lift at 350 gives UP; an unchanged 200
                    // gives STOP.
                    if (scrollY > downScrollY) {
                        state = ScrollState.UP;
                    } else if (scrollY < downScrollY) {
                        state = ScrollState.DOWN;
                    }
                    callbacks.onScrollStateChanged(state);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
