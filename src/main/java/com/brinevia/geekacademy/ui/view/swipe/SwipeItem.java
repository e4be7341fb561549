/*
 * Coordinates the swipe rows of one adapter. bindView attaches each row's SwipeLayout to this
 * object, and the layout calls onOpened when it opens. The single openLayout reference lets a
 * newly opened row close the previous one.
 */
package com.brinevia.geekacademy.ui.view.swipe;

import android.view.View;

/**
 * Keeps the swipe rows of one list: binds each row's {@link SwipeLayout} (found by the id the
 * adapter gives for its position), keeps at most one row open, and closes it on request.
 */
public class SwipeItem {

    /**
     * Gives the id of the SwipeLayout inside the row at a position.
     */
    public interface SwipeIdSource {
        int getSwipeId(int position);
    }

    private final SwipeIdSource source;
    /**
     * The row last reported open, or null; it is the only row that closeAllItems closes.
     */
    private SwipeLayout openLayout;

    public SwipeItem(SwipeIdSource source) {
        this.source = source;
    }

    /**
     * Binds the row view shown at position. A recycled row that was open is closed, since it now
     * shows another item.
     */
    public void bindView(View itemView, int position) {
        if (itemView == null) {
            return;
        }
        View found = itemView.findViewById(source.getSwipeId(position));
        if (!(found instanceof SwipeLayout)) {
            return;
        }
        SwipeLayout layout = (SwipeLayout) found;
        // Set on every bind, so the layout reports its opens to this object.
        layout.setSwipeItem(this);
        if (layout.isOpen()) {
            layout.close();
            if (openLayout == layout) {
                openLayout = null;
            }
        }
    }

    void onOpened(SwipeLayout layout) {
        // Opening the same row again keeps it open instead of closing it.
        if (openLayout != null && openLayout != layout) {
            openLayout.close();
        }
        openLayout = layout;
    }

    /**
     * Closes the open row, if any.
     */
    public void close() {
        closeAllItems();
    }

    /**
     * Closes the open row after its content changed, so the row shows its new state.
     */
    public void refresh() {
        closeAllItems();
    }

    public void closeAllItems() {
        if (openLayout != null) {
            openLayout.close();
            openLayout = null;
        }
    }
}
