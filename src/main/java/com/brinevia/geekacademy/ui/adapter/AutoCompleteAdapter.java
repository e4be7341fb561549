/*
 * Passes its arguments straight to ArrayAdapter, which shows each item's toString() in the
 * layoutId TextView; the class adds no behavior of its own.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Suggestion list of an auto-complete field: one row per item, shown in the TextView layout given,
 * filtered by the prefix typed.
 */
public class AutoCompleteAdapter<T> extends ArrayAdapter<T> {

    public AutoCompleteAdapter(Context context, int layoutId, List<T> items) {
        super(context, layoutId, items);
    }
}
