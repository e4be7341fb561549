/*
 * Gives a BaseAdapter a SwipeItem and the id that SwipeItem looks up in each row.
 */
package com.brinevia.geekacademy.ui.view.swipe;

import android.widget.BaseAdapter;

import com.brinevia.geekacademy.R;

/**
 * ListView adapter whose rows hold a {@link SwipeLayout} with id swipe; helper keeps at most one
 * of them open.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeItem.SwipeIdSource {

    protected final SwipeItem helper = new SwipeItem(this);

    @Override
    public int getSwipeId(int position) {
        // Every position yields the same id, so each row layout must give its SwipeLayout the id
        // swipe.
        return R.id.swipe;
    }
}
