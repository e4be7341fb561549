/*
 * Stacks a ListView and, over its top edge, a container that holds one pinned header. The list
 * gets an AdapterWrapper, which puts each row of the StickyListHeadersAdapter in a WrapperView and
 * adds the header above rows that start a group, so list positions equal adapter positions. The
 * list's only scroll listener passes the first visible row to updateStickyHeader, then forwards
 * the event to the listener from setOnScrollListener. setAdapter releases the previous wrapper and
 * clears the pinned header state.
 */
package com.brinevia.platform.view.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * List whose rows are grouped by header id. The first row of each group is drawn with the group's
 * header above it, and the header of the group at the top of the list stays pinned over the list
 * while the group scrolls. Positions given to listeners are those of the adapter.
 */
public class StickyListHeadersListView extends FrameLayout {

    private final ListView list;
    private final FrameLayout stickyContainer;
    private StickyListHeadersAdapter adapter;
    private AdapterWrapper wrapper;
    private View stickyHeader;
    /**
     * Long.MIN_VALUE marks that no header is pinned yet. updateStickyHeader also rebuilds when
     * stickyHeader is null, so an adapter that uses this id still gets a header.
     */
    private long stickyHeaderId = Long.MIN_VALUE;
    private AbsListView.OnScrollListener onScrollListener;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        list = new ListView(context);
        list.setId(android.R.id.list);
        addView(list, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        stickyContainer = new FrameLayout(context);
        // Added after the list, so it is drawn above it; WRAP_CONTENT keeps it to the header's
        // height.
        addView(stickyContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // This listener stays on the list for the life of the view. setOnScrollListener only
        // stores the caller's listener, so it cannot replace the sticky updates.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyHeader(firstVisibleItem);
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    public ListView getWrappedList() {
        return list;
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        if (wrapper != null) {
            // Unregisters the wrapper from the old adapter, so that adapter's changes no longer
            // reach the list.
            wrapper.release();
        }
        this.adapter = adapter;
        stickyHeaderId = Long.MIN_VALUE;
        stickyContainer.removeAllViews();
        stickyHeader = null;
        wrapper = adapter != null ? new AdapterWrapper(adapter) : null;
        list.setAdapter(wrapper);
    }

    public StickyListHeadersAdapter getAdapter() {
        return adapter;
    }

    /**
     * Answers for the list, so a SwipeRefreshLayout around this view starts a pull only when the
     * list is at its top.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return list.canScrollVertically(direction);
    }

    public void setSelection(int position) {
        list.setSelection(position);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        list.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    /**
     * Pins the header of the group of the first visible row.
     */
    private void updateStickyHeader(int firstVisibleItem) {
        // The container is hidden when there is no adapter, the adapter is empty or the position
        // lies outside it.
        if (adapter == null || adapter.getCount() == 0 || firstVisibleItem < 0
                || firstVisibleItem >= adapter.getCount()) {
            stickyContainer.setVisibility(GONE);
            return;
        }
        long headerId = adapter.getHeaderId(firstVisibleItem);
        // The header view is rebuilt only when the group changes. Scrolling within a group just
        // keeps the current view visible.
        if (headerId != stickyHeaderId || stickyHeader == null) {
            // The pinned view is passed as convertView so the adapter can rebind it. If the
            // adapter returns that same view, nothing is removed or added.
            View header = adapter.getHeaderView(firstVisibleItem, stickyHeader, stickyContainer);
            if (header != stickyHeader) {
                stickyContainer.removeAllViews();
                if (header != null) {
                    stickyContainer.addView(header);
                }
                stickyHeader = header;
            }
            stickyHeaderId = headerId;
        }
        // Visibility follows stickyHeader, so an adapter that returns null for a group hides the
        // pin.
        stickyContainer.setVisibility(stickyHeader != null ? VISIBLE : GONE);
    }

    /**
     * Whether the row at position starts a group.
     */
    static boolean startsGroup(StickyListHeadersAdapter adapter, int position) {
        // Example with header ids 1, 1, 2: position 0 starts a group, 1 does not, and 2 does
        // because its id differs from position 1's.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    /**
     * A row as the list shows it: the group header (first row of a group only) above the item.
     */
    static class WrapperView extends LinearLayout {
        View header;
        View item;

        WrapperView(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        /**
         * The item is handled before the header, and the header goes in at index 0, so the header
         * always sits above the item in the column.
         */
        void update(View newItem, View newHeader) {
            if (newItem != item) {
                if (item != null) {
                    removeView(item);
                }
                // addView throws if the view already has a parent, so the view is first removed
                // from any current parent.
                detach(newItem);
                addView(newItem);
                item = newItem;
            }
            if (newHeader != header) {
                if (header != null) {
                    removeView(header);
                }
                if (newHeader != null) {
                    detach(newHeader);
                    addView(newHeader, 0);
                }
                // newHeader is null for rows that do not start a group, which removes any header
                // left from this wrapper's earlier row.
                header = newHeader;
            }
        }

        private static void detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }

    /**
     * Hands the adapter's rows to the list, each in a {@link WrapperView}.
     */
    private static class AdapterWrapper extends BaseAdapter {
        private final StickyListHeadersAdapter delegate;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Forwards the delegate's change notices, so the list refreshes when the wrapped
                // adapter changes.
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        AdapterWrapper(StickyListHeadersAdapter delegate) {
            this.delegate = delegate;
            delegate.registerDataSetObserver(observer);
        }

        void release() {
            delegate.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return delegate.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types are the delegate's, so a recycled WrapperView passed back holds an item
            // of the same type as the row.
            return delegate.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return delegate.getViewTypeCount();
        }

        @Override
        public boolean isEnabled(int position) {
            return delegate.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return delegate.areAllItemsEnabled();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled WrapperView's own item and header are passed to the delegate as
            // convertView, so the inner views are reused. The header convertView is null when that
            // wrapper last showed a row that did not start a group.
            WrapperView wrapperView = convertView instanceof WrapperView
                    ? (WrapperView) convertView : new WrapperView(parent.getContext());
            View item = delegate.getView(position, wrapperView.item, wrapperView);
            View header = null;
            if (startsGroup(delegate, position)) {
                // The parent passed here is the WrapperView itself, not the list.
                header = delegate.getHeaderView(position, wrapperView.header, wrapperView);
            }
            wrapperView.update(item, header);
            return wrapperView;
        }
    }
}
