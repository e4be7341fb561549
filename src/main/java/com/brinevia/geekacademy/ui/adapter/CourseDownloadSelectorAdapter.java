/*
 * Lets the user pick course lessons from a list, keeping a checked flag per row in a boolean array
 * parallel to the items. addAll recreates the array at the new count, which unchecks every lesson.
 * toggleSelection and selectAll change flags and redraw, and getSelectedItems and
 * getSelectionState read them back. Both the reuse path and the creation path copy the row's flag
 * into the item view, so a recycled view never keeps another row's check state.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.geekacademy.protocol.SelectingState;
import com.brinevia.geekacademy.ui.view.CourseDownloadSelectorItemView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CourseDownloadSelectorAdapter extends BaseItemAdapter<CourseDetailV3.Lesson> {

    /**
     * Null until the first addAll. selectAll reads its length without checking for null, so addAll
     * must have run before selectAll is called.
     */
    private boolean[] selections;

    public CourseDownloadSelectorAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean canReuseView(int position, View view, ViewGroup parent) {
        boolean is = false;
        if (null != view && view instanceof CourseDownloadSelectorItemView && null != getItem(position)) {
            CourseDownloadSelectorItemView v = (CourseDownloadSelectorItemView) view;
            // Both the position and the check state are updated, because the recycled view was set
            // up for a different row.
            v.setPosition(position);
            v.setChecked(selections[position]);
            is = true;
        }
        return is;
    }

    @Override
    protected ItemBinder<CourseDetailV3.Lesson> createItemView(int position, View view, ViewGroup parent) {
        // The view gets its position at construction; later rows move it with setPosition in
        // canReuseView.
        CourseDownloadSelectorItemView v = new CourseDownloadSelectorItemView(getContext2(), position);
        v.setChecked(selections[position]);
        return v;
    }

    @Override
    public void addAll(Collection<? extends CourseDetailV3.Lesson> collection) {
        super.addAll(collection);
        // Rebuilt after super.addAll so that its length matches the new getCount().
        selections = new boolean[getCount()];
    }

    public List<CourseDetailV3.Lesson> getSelectedItems() {
        List<CourseDetailV3.Lesson> selectItems = new ArrayList<>();
        if (null != selections) {
            for (int i = 0; i < selections.length; i++) {
                if (selections[i] && //当前项被选择
                        (!"1".equals(null) && !"2".equals(null)
                                || !"3".equals(null))
                        ) {
                    selectItems.add(getItem(i));
                }
            }
        }
        return selectItems;
    }

    public void selectAll(boolean select) {
        for (int i = 0; i < selections.length; i++) {
            selections[i] = select;
        }
        notifyDataSetChanged();
    }

    /**
     * 切换选择状态
     */
    public void toggleSelection(int position) {
        // Positions outside 0..getCount()-1 are ignored, but the list is still redrawn.
        if (position >= 0 && position < getCount()) {
            selections[position] = !selections[position];
        }
        notifyDataSetChanged();
    }

    public SelectingState getSelectionState() {
        // A missing or empty array gives UNDEFINED. Otherwise the result is ALL when every flag is
        // set and NONE when none is, while a mix such as {true, false} stays UNDEFINED.
        SelectingState state = SelectingState.UNDEFINED;
        if (null != selections && 0 != selections.length) {
            boolean all = true;
            boolean none = true;
            for (boolean sel : selections) {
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
}
