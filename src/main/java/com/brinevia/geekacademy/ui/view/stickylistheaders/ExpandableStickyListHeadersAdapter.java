/*
 * Adds collapsible groups to a sticky-header adapter by wrapping it, and every call passes through
 * to the delegate. getView and getHeaderView also record which header id each returned view now
 * shows, and getView hides the items of collapsed groups. expand and collapse only change the set.
 * Views already on screen keep their visibility until they are rebound, or until the list animates
 * the views it finds through getItemViewsByHeaderId and findHeaderViewById.
 */
package com.brinevia.geekacademy.ui.view.stickylistheaders;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.platform.view.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Wraps a {@link StickyListHeadersAdapter} and keeps which groups are collapsed: item views of a
 * collapsed group are bound hidden. It remembers the header id of every item and header view it
 * hands out, so the list can find the views of a group to animate them.
 */
class ExpandableStickyListHeadersAdapter implements StickyListHeadersAdapter {

    private final StickyListHeadersAdapter delegate;
    /**
     * Header ids of collapsed groups; any id not in the set, including one never seen, counts as
     * expanded.
     */
    private final Set<Long> collapsedIds = new HashSet<Long>();
    /**
     * Weak keys let views the list discards drop out by themselves; a recycled view is put again
     * and its entry takes the new id.
     */
    private final Map<View, Long> itemViewIds = new WeakHashMap<View, Long>();
    private final Map<View, Long> headerViewIds = new WeakHashMap<View, Long>();

    ExpandableStickyListHeadersAdapter(StickyListHeadersAdapter delegate) {
        this.delegate = delegate;
    }

    boolean isExpanded(long headerId) {
        return !collapsedIds.contains(headerId);
    }

    void expand(long headerId) {
        collapsedIds.remove(headerId);
    }

    void collapse(long headerId) {
        collapsedIds.add(headerId);
    }

    /**
     * @return the item views now bound to the group, or null when there are none
     */
    List<View> getItemViewsByHeaderId(long headerId) {
        // Scans every recorded view, so the cost grows with the number of recorded views rather
        // than with the size of the group.
        List<View> views = new ArrayList<View>();
        for (Map.Entry<View, Long> entry : itemViewIds.entrySet()) {
            if (entry.getValue() == headerId) {
                views.add(entry.getKey());
            }
        }
        // Null rather than an empty list, so callers must check for null before looping.
        return views.isEmpty() ? null : views;
    }

    View findHeaderViewById(long headerId) {
        for (Map.Entry<View, Long> entry : headerViewIds.entrySet()) {
            if (entry.getValue() == headerId) {
                return entry.getKey();
            }
        }
        return null;
    }

    long findHeaderIdByView(View view) {
        // Item views are looked up first, then header views; -1 means this adapter never handed
        // the view out.
        Long id = itemViewIds.get(view);
        if (id == null) {
            id = headerViewIds.get(view);
        }
        return id != null ? id : -1;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        View view = delegate.getHeaderView(position, convertView, parent);
        // The id comes from the delegate for the same position, so the recorded id matches what
        // the header shows.
        headerViewIds.put(view, delegate.getHeaderId(position));
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        return delegate.getHeaderId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = delegate.getView(position, convertView, parent);
        long headerId = delegate.getHeaderId(position);
        itemViewIds.put(view, headerId);
        // Set on every bind because a recycled view may still carry the visibility of the group it
        // showed before.
        view.setVisibility(isExpanded(headerId) ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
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
        return delegate.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }
}
