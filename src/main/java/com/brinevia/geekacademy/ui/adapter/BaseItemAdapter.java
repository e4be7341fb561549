/*
 * Produces row views for a list. getView returns a new NullItemView when the item at a position is
 * null. Otherwise it reuses convertView or asks the subclass for a new view, lets the view learn
 * its position, and binds the item to it. Subclasses supply the reuse test through canReuseView
 * and the view through createItemView. Its result is cast both to View and to ItemBinder, so it
 * must be both.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;

public abstract class BaseItemAdapter<T> extends GenericListAdapter<T> {

    public BaseItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;
        JkLogger.logDebug(Developer.TIANXI, Module.VIEW, "position:" + position);
        // Null items never reach the subclass, and each one gets a new placeholder instead of a
        // reused convertView.
        if (getItem(position) == null) {
            view = ensureEmptyItem();
        } else {
            JkLogger.logDebug(Developer.TIANXI, Module.VIEW, "viewCanReuse:" + !canReuseView(position, convertView, parent));

            if (!canReuseView(position, convertView, parent)) {
                view = (View) createItemView(position, convertView, parent);
            } else {
                view = convertView;
            }
            JkLogger.logDebug(Developer.TIANXI, Module.VIEW, "bindItem!!");
            if (view instanceof PositionSelectedListener) {
                ((PositionSelectedListener) view).onPositionSelected(position);
            }
            ((ItemBinder) view).bind(getItem(position), parent);
        }
        return view;
    }

    protected abstract boolean canReuseView(int position, View convertView, ViewGroup parent);

    private View ensureEmptyItem() {
        return new NullItemView(getContext2());
    }

    protected abstract ItemBinder<T> createItemView(int viewPosition, View convertView, ViewGroup parent);

}
