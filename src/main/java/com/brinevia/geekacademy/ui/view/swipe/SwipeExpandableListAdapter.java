/*
 * Gives an expandable list adapter a SwipeItem; the subclass supplies getSwipeId and passes each
 * child row to bindView.
 */
package com.brinevia.geekacademy.ui.view.swipe;

import android.widget.BaseExpandableListAdapter;

/**
 * Expandable list adapter whose child rows hold a {@link SwipeLayout}; subclasses give its id and
 * bind each row through swipeManager, which keeps at most one row open.
 */
public abstract class SwipeExpandableListAdapter extends BaseExpandableListAdapter
        implements SwipeItem.SwipeIdSource {

    protected final SwipeItem swipeManager = new SwipeItem(this);
}
