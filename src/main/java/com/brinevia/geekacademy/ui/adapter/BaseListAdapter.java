/*
 * Keeps its rows in one list owned by the adapter. setItems, addData and clearData change that
 * list without calling notifyDataSetChanged, so callers must call it after any change for the list
 * view to refresh. getView either reuses or creates a row view and then always rebinds it.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are {@link AdapterItem} views: a recycled view is kept when isReusable
 * allows it, otherwise createItemView makes a new one; then the row's data is bound to it.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final Context context;
    private final List<T> items = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the row id, so ids are not stable across data changes.
        return position;
    }

    public void setItems(List<T> list) {
        // A null list clears the rows and adds nothing, leaving the adapter empty.
        items.clear();
        addData(list);
    }

    public void addData(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    public void clearData() {
        items.clear();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // createItemView is called when there is no recycled view or isReusable rejects it. In
        // both cases the result is cast to View and then to AdapterItem, so a created object that
        // is not a View fails here.
        if (convertView != null && isReusable(position, convertView, parent)) {
            view = convertView;
        } else {
            view = (View) createItemView(position, convertView, parent);
        }
        ((AdapterItem<T>) view).bind(getItem(position), parent);
        return view;
    }

    /**
     * @return true when convertView, a view made by createItemView, may show this position
     */
    protected abstract boolean isReusable(int position, View itemView, ViewGroup parent);

    /**
     * Must return a View.
     */
    protected abstract AdapterItem<T> createItemView(int position, View itemView, ViewGroup parent);
}
