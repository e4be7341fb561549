/*
 * Base for ListView adapters that bind items of type T through a holder supplied by the subclass,
 * with an optional progress footer after the last item. Items live in the adapter's own copy of
 * the list passed in. Every mutator edits that copy and calls notifyDataSetChanged, and
 * setFooterVisible adds or removes one extra row. getItemViewType marks positions past the items
 * as type 1; getView sends those to createFooterView and all other positions through
 * createViewHolder and bindViewHolder.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public abstract class SimpleListAdapter<T, H extends ViewHolderHelper> extends BaseAdapter {

    protected static final String TAG = SimpleListAdapter.class.getSimpleName();
    protected boolean hasFooter = false;

    protected final List<T> items;
    protected final Context context;
    protected final int layoutResId;

    public SimpleListAdapter(Context context, int layoutResId, List<T> items) {
        // Because the list is copied, later changes to the caller's list do not reach the adapter,
        // and a null list starts out empty.
        this.items = items == null ? (new ArrayList<T>()) : (new ArrayList<>(items));
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public SimpleListAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    @Override
    public int getCount() {
        // With 5 items and the footer shown, getCount is 6 and position 5 is the footer.
        return (hasFooter ? 1 : 0) + items.size();
    }

    @Override
    public T getItem(int position) {
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are two types, data rows (0) and the footer (1), so ListView recycles footer views
        // only into footer positions.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position >= items.size() ? 1 : 0;
    }

    protected abstract H createViewHolder(int position, View view, ViewGroup parent);

    protected abstract void bindViewHolder(H holder, T item);

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View view, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            // The recycled view is handed to createViewHolder, and the view the holder returns is
            // the one shown. The item is also stored as the holder's tag.
            H holder = createViewHolder(position, view, parent);
            bindViewHolder(holder, getItem(position));
            holder.setTag(getItem(position));
            view = holder.getConvertView();
        } else {
            view = createFooterView(view, parent);
        }
        return view;
    }

    private View createFooterView(View view, ViewGroup parent) {
        // A recycled footer is returned unchanged; only when none exists is one built with a
        // centred ProgressBar.
        if (view == null) {
            FrameLayout footer = new FrameLayout(context);
            view = footer;
            footer.setForegroundGravity(Gravity.CENTER);
            footer.addView(new ProgressBar(context));
        }
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // The footer row cannot be clicked or selected.
        return position >= items.size() ? false : true;
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceItem(T oldItme, T newItem) {
        // indexOf returns -1 for an item that is not present, and List.set then throws
        // IndexOutOfBoundsException.
        setItem(items.indexOf(oldItme), newItem);
    }

    public void setItem(int position, T item) {
        this.items.set(position, item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // Uses List.remove(Object), so only the first element equal to item is removed.
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeItemAt(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        this.items.clear();
        // Uses clear and then addAll because items is final and has to stay the same list object.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public boolean containsItem(T item) {
        return items.contains(item);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setFooterVisible(boolean visible) {
        // Redraws only when the visibility actually changes.
        if (visible != hasFooter) {
            hasFooter = visible;
            notifyDataSetChanged();
        }
    }

}
