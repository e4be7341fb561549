/*
 * Sets SimpleListAdapter's holder type to ViewHolderHelper and gets each holder from
 * ViewHolderHelper.get. It passes the adapter's context and layout resource along with the row's
 * convertView, parent and position.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SimpleRecyclerAdapter<T> extends SimpleListAdapter<T, ViewHolderHelper> {

    public SimpleRecyclerAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public SimpleRecyclerAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected ViewHolderHelper createViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolderHelper.get(context, convertView, parent, layoutResId, position);
    }
}
