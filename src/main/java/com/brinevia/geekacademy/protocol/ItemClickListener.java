/*
 * Binds a row view's click to a typed callback. setClickListener captures the item and position
 * when the view is bound, so a tap reports the values of the latest binding, and each call
 * replaces the previous listener.
 */
package com.brinevia.geekacademy.protocol;

import android.view.View;

/**
 * Click listener that receives the list item and the position a view was bound to.
 */
public abstract class ItemClickListener<T> {

    protected abstract void onItemClick(View view, T item, int position);

    /**
     * Makes a click on view report item and position to listener. A null listener clears the
     * click listener of the view.
     */
    @SuppressWarnings("unchecked")
    public static <T> void setClickListener(View view, final Object item, final int position,
                                            final ItemClickListener<T> listener) {
        if (view == null) {
            return;
        }
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast is unchecked, so item is passed on as given; a mismatched type only
                // fails inside the onItemClick implementation that uses it.
                listener.onItemClick(v, (T) item, position);
            }
        });
    }
}
