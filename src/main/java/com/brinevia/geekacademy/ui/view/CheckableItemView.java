/*
 * Base row view for list items that carry a position, a checked flag and a checkable mode, and
 * that report check changes to a listener keyed by that position. Subclasses bind their own
 * content and react to mode changes through the onCheckableChanged hook. They call
 * updateCheckedState when the user changes a check, so the listener hears of it, while setChecked
 * only stores the flag.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class CheckableItemView extends RelativeLayout {

    protected int position;

    protected OnCheckedChangeListener listener;

    protected boolean checked;

    protected boolean checkable;

    public CheckableItemView(Context context, int position) {
        super(context);
        this.position = position;
        // Every item starts non-checkable, so the first setCheckable(true) counts as a change and
        // fires the hook.
        checkable = false;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCheckable(boolean editable) {
        // Only a real change reaches onCheckableChanged; passing the current value again does
        // nothing.
        if (editable != checkable) {
            checkable = editable;
            onCheckableChanged(editable);
        }
    }

    protected void onCheckableChanged(boolean editable) {
    }

    protected void notifyChecked(boolean checked) {
        // With no listener registered, the change is kept silently.
        if (listener != null) {
            listener.onCheckedChanged(position, checked);
        }
    }

    /**
     * Stores the flag and tells the listener, for a check changed by the user.
     */
    protected void updateCheckedState(boolean checked) {
        this.checked = checked;
        notifyChecked(checked);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(int position, boolean checked);
    }
}
