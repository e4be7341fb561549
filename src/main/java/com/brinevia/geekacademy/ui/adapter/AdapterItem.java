/*
 * Makes a row view bind its own data: bind forwards to bindItem, which does nothing unless the
 * view overrides it, so an unoverridden view keeps its previous content.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.view.ViewGroup;

/**
 * A list item view that binds its data itself. Item views implement bindItem; bind (from
 * {@link ItemBinder}) hands on to it, so they also work in adapters that call bind.
 */
public interface AdapterItem<T> extends ItemBinder<T> {

    /**
     * @param item   the data of the row
     * @param parent the list holding the view
     */
    default void bindItem(T item, ViewGroup parent) {
    }

    @Override
    default void bind(T data, ViewGroup parent) {
        bindItem(data, parent);
    }
}
