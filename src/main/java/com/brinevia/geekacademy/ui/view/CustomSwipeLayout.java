/*
 * Lets a pluggable ScrollChecker decide whether the child can still scroll up, which
 * SwipeRefreshLayout checks before it starts a pull to refresh.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class CustomSwipeLayout extends SwipeRefreshLayout {

    protected ScrollChecker scrollChecker;

    public CustomSwipeLayout(Context context) {
        super(context);
    }

    public CustomSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChecker(ScrollChecker checker) {
        scrollChecker = checker;
    }

    @Override
    public boolean canChildScrollUp() {
        if (scrollChecker != null) {
            // The child counts as scrollable if either the checker or the default check says so; a
            // refresh pull starts only when both say no.
            return scrollChecker.canScrollUp(this) || super.canChildScrollUp();
        }
        return super.canChildScrollUp();
    }

    public interface ScrollChecker {
        boolean canScrollUp(SwipeRefreshLayout view);
    }
}
