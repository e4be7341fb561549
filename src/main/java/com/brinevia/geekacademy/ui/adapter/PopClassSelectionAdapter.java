/*
 * Supplies list items for a class-selection popup by pairing each ClassSelectionItem with a
 * PopClassSelectionListItemView binder from BaseItemAdapter.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.model.entity.ClassSelectionItem;
import com.brinevia.geekacademy.ui.view.PopClassSelectionListItemView;

public class PopClassSelectionAdapter extends BaseItemAdapter<ClassSelectionItem> {
    public PopClassSelectionAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean canReuseView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already this item view type and the position
        // has an item. Otherwise createItemView builds a fresh one.
        return convertView != null && convertView instanceof PopClassSelectionListItemView && getItem(position) != null;
    }

    @Override
    protected ItemBinder<ClassSelectionItem> createItemView(int position, View convertView, ViewGroup parent) {
        return new PopClassSelectionListItemView(getContext2());
    }
}
