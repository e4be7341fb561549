/*
 * Gives a RecyclerView adapter a SwipeItem; the subclass supplies getSwipeId and passes each bound
 * row to bindView.
 */
package com.brinevia.geekacademy.ui.view.swipe;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView adapter whose rows hold a {@link SwipeLayout}; subclasses give its id and bind each
 * row through swipeManager, which keeps at most one row open.
 */
public abstract class SwipeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SwipeItem.SwipeIdSource {

    protected final SwipeItem swipeManager = new SwipeItem(this);
}
