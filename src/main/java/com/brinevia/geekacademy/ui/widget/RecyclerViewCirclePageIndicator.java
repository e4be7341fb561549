/*
 * Keeps the indicator's current page in step with a RecyclerView. Every scroll event recomputes
 * the page as the horizontal scroll offset divided by the view width, rounded to the nearest page
 * and clamped to the page count.
 */
package com.brinevia.geekacademy.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.brinevia.platform.view.indicator.CirclePageIndicator;

/**
 * Page dots for a horizontally scrolled RecyclerView whose pages are one view width wide: the
 * filled dot follows the page that the scroll offset is on.
 */
public class RecyclerViewCirclePageIndicator extends CirclePageIndicator {

    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            updateCurrentPage();
        }
    };

    public RecyclerViewCirclePageIndicator(Context context) {
        super(context);
    }

    public RecyclerViewCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes the listener from the previous RecyclerView first, so an old list no longer moves
     * the dots. Passing null just detaches.
     */
    public void setRecyclerView(RecyclerView view) {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = view;
        if (view != null) {
            view.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Back to the first page, as after a new adapter.
     */
    public void reset() {
        setCurrentPage(0);
    }

    private void updateCurrentPage() {
        int width = recyclerView.getWidth();
        // Before layout the width is 0, and with no pages there is nothing to select.
        if (width <= 0 || getPageCount() == 0) {
            return;
        }
        // Rounding switches page at the halfway point. With width 1000, offset 1499 gives 1.499,
        // which is page 1, and offset 1500 gives page 2.
        int page = Math.round(recyclerView.computeHorizontalScrollOffset() / (float) width);
        // Overscroll, or an offset past the last page, is clamped into the range 0 to page count
        // minus one.
        setCurrentPage(Math.max(0, Math.min(page, getPageCount() - 1)));
    }
}
