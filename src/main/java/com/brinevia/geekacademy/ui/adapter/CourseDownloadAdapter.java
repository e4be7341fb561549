/*
 * Lists downloaded courses and keeps one checked flag per row in a boolean array parallel to the
 * items. Each item view reports taps back to this adapter through DownloadActionListener. addAll
 * rebuilds the array at the new count, so every earlier selection is cleared whenever items are
 * added, and resetSelection does the same on demand. onItemAction flips a row's flag, redraws and
 * posts a DownloadProgressEvent on the shared event bus, while toggleSelection and selectAll
 * change flags without posting. The selection queries walk the array to report all, none or mixed,
 * the checked items, or their count.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.entity.CourseDownload;
import com.brinevia.geekacademy.protocol.DownloadActionListener;
import com.brinevia.geekacademy.protocol.SelectingState;
import com.brinevia.geekacademy.ui.presentor.DownloadPresenter;
import com.brinevia.geekacademy.ui.view.CourseDownloadItemView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CourseDownloadAdapter extends BaseItemAdapter<CourseDownload> implements DownloadActionListener {

    /**
     * Indexed by adapter position. It is null until the first addAll and is sized to getCount() as
     * it was at the last rebuild.
     */
    private boolean[] selections;
    /**
     * Reported through isDeletable; setEditMode redraws every row after changing it.
     */
    boolean editMode = false;

    public CourseDownloadAdapter(Context context) {
        super(context);
    }


    @Override
    public void addAll(Collection<? extends CourseDownload> collection) {
        super.addAll(collection);
        // Must run after super.addAll so that getCount() already includes the new items.
        selections = new boolean[getCount()];
    }

    @Override
    protected boolean canReuseView(int position, View view, ViewGroup parent) {
        // A recycled view is reused only when it is a CourseDownloadItemView and the position
        // holds an item. Its check state is refreshed from selections, because otherwise the
        // previous row's state would show.
        boolean is = false;
        if (null != view && view instanceof CourseDownloadItemView && null != getItem(position)) {
            CourseDownloadItemView v = (CourseDownloadItemView) view;
            v.setChecked(selections[position]);
            is = true;
        }
        return is;
    }

    @Override
    protected ItemBinder<CourseDownload> createItemView(int position, View view, ViewGroup parent) {
        // This adapter is passed as the view's DownloadActionListener so that its taps reach
        // onItemAction.
        CourseDownloadItemView v = new CourseDownloadItemView(getContext2(), this);
        v.setChecked(selections[position]);
        return v;
    }

    @Override
    public boolean isDeletable() {
        return editMode;
    }

    @Override
    public void onItemAction(int action, View view, int position) {
        switch (action) {
            // Action code 1 is the only one handled; any other code does nothing.
            case 1:
                selections[position] = !selections[position];
                notifyDataSetChanged();
                // The event carries the position and its new flag; for example, tapping unchecked
                // row 2 posts (2, true).
                EventBusHolder.getInstance().post(new DownloadPresenter.DownloadProgressEvent(position, selections[position]));
                break;
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public Object getSourceKey() {
        return null;
    }

    public void selectAll(boolean select) {
        // When no items have been added yet, nothing happens, not even a redraw.
        if (null != selections && selections.length > 0) {
            for (int i = 0; i < selections.length; i++) {
                selections[i] = select;
            }
            notifyDataSetChanged();
        }
    }

    public void resetSelection() {
        selections = new boolean[getCount()];
    }

    /**
     * 切换选择状态
     */
    public void toggleSelection(int position) {
        // An out-of-range position changes no flag but still triggers a redraw.
        if (position >= 0 && position < getCount()) {
            selections[position] = !selections[position];
        }
        notifyDataSetChanged();
    }

    public SelectingState getSelectionState() {
        // Starts as UNDEFINED, so a missing or empty array also reports UNDEFINED rather than ALL
        // or NONE.
        SelectingState state = SelectingState.UNDEFINED;
        if (null != selections && 0 != selections.length) {
            boolean all = true;
            boolean none = true;
            for (boolean sel : selections) {
                // For the flags {true, false, true}, both all and none end up false, so the result
                // stays UNDEFINED.
                if (sel)
                    none = false;
                else all = false;
            }
            if (all) state = SelectingState.ALL;
            else if (none) state = SelectingState.NONE;
            else state = SelectingState.UNDEFINED;
        }

        return state;
    }

    public List<CourseDownload> getSelectedItems() {
        List<CourseDownload> items = new ArrayList<>();
        if (null != selections) {
            for (int i = 0; i < selections.length; i++) {
                // Items are fetched by the same index, so the array and the item list must
                // describe the same positions.
                if (selections[i])
                    items.add(getItem(i));
            }
        }
        return items;
    }

    public int getSelectedCount() {
        int count = 0;
        if (null != selections) {
            for (boolean selection : selections) {
                if (selection) count++;
            }
        }
        return count;
    }
}
