/*
 * Lists course download items and keeps each row's checkbox state in a boolean array parallel to
 * the items, so selections survive view recycling. Row views report taps back through
 * onItemAction, which toggles the array and posts an event on the shared event bus. Callers read
 * the outcome through getSelectingState, getSelectedItems and getSelectedCount. The array is built
 * only in addAll and clearSelection, sized to the item count at that moment, so items must arrive
 * through addAll before anything indexes it.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.entity.CourseDownloadItemData;
import com.brinevia.geekacademy.protocol.DownloadActionListener;
import com.brinevia.geekacademy.protocol.SelectingState;
import com.brinevia.geekacademy.ui.presentor.DownloadPresenter;
import com.brinevia.geekacademy.ui.view.DownloadDetailItemView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CourseDownloadAdapter2 extends BaseItemAdapter<CourseDownloadItemData> implements DownloadActionListener {
    /**
     * Exposed to rows through isDeletable and changed only through setEditing.
     */
    boolean editing;
    String tag;
    /**
     * One flag per item position; null until addAll or clearSelection runs, and replaced by an
     * all-false array each time.
     */
    private boolean[] checkedStates;

    public CourseDownloadAdapter2(Context context, String tag) {
        super(context);
        editing = false;
        this.tag = tag;
    }

    @Override
    public void addAll(Collection<? extends CourseDownloadItemData> collection) {
        super.addAll(collection);
        // Adding items resets every selection, because the new array starts all false.
        checkedStates = new boolean[getCount()];
    }

    @Override
    protected boolean canReuseView(int position, View convertView, ViewGroup viewgroup) {
        boolean canReuse = convertView != null
                && convertView instanceof DownloadDetailItemView
                && getItem(position) != null;
        if (canReuse) {
            ((DownloadDetailItemView) convertView).setChecked(checkedStates[position]);
        }
        return canReuse;
    }

    @Override
    protected ItemBinder<CourseDownloadItemData> createItemView(int position, View view, ViewGroup viewgroup) {
        DownloadDetailItemView itemView = new DownloadDetailItemView(getContext2(), this);
        itemView.setChecked(checkedStates[position]);
        return itemView;
    }

    @Override
    public boolean isDeletable() {
        return editing;
    }

    @Override
    public void onItemAction(int action, View source, int data) {
        switch (action) {
            case 1:
                // Action 1 toggles the row whose index arrives in data: for data 2 with state
                // false, the state becomes true, the list refreshes, and an event carrying (2,
                // true) is posted. Other actions are ignored.
                checkedStates[data] = !checkedStates[data];
                notifyDataSetChanged();
                EventBusHolder.getInstance()
                        .post(new DownloadPresenter.DownloadCompleteEvent(data, checkedStates[data]));
                break;

            default:
                break;
        }

    }

    public void setEditing(boolean flag) {
        editing = flag;
        notifyLater();
    }

    @Override
    public Object getSourceKey() {
        return tag;
    }

    public void setAllChecked(boolean isChecked) {
        // An unset or empty array leaves everything unchanged and skips the refresh.
        if (checkedStates != null && checkedStates.length > 0) {
            for (int pos = 0; pos < checkedStates.length; pos++) {
                checkedStates[pos] = isChecked;
            }
            notifyDataSetChanged();
        }
    }

    public void clearSelection() {
        // Unlike setAllChecked, this does not refresh the list, so visible checkboxes keep their
        // look until the next redraw.
        checkedStates = new boolean[getCount()];
    }

    public void toggleItem(int position) {
        // An out-of-range position changes nothing, but the list is still refreshed.
        if (position >= 0 && position < getCount()) {
            checkedStates[position] = !checkedStates[position];
        }
        notifyDataSetChanged();
    }

    public SelectingState getSelectingState() {
        //判断是否同时都选中
        SelectingState state = SelectingState.UNDEFINED;

        // A null or empty array stays UNDEFINED. Otherwise {true, true} gives ALL, {false, false}
        // gives NONE, and {true, false} gives UNDEFINED.
        if (checkedStates != null && checkedStates.length != 0) {
            boolean allChecked = true;
            boolean allUnChecked = true;

            for (boolean isChecked : checkedStates) {
                if (isChecked) {
                    allUnChecked = false;
                } else {
                    allChecked = false;
                }
            }

            if (allChecked) {
                state = SelectingState.ALL;
            } else if (allUnChecked) {
                state = SelectingState.NONE;
            } else {
                state = SelectingState.UNDEFINED;
            }
        }

        return state;
    }

    public List<CourseDownloadItemData> getSelectedItems() {
        List<CourseDownloadItemData> itemListList = new ArrayList<>();
        if (checkedStates != null) {
            // Items come back in position order, so states {true, false, true} yield items 0 and
            // 2.
            for (int pos = 0; pos < checkedStates.length; pos++) {
                if (checkedStates[pos]) {
                    itemListList.add(this.getItem(pos));
                }
            }
        }
        return itemListList;
    }

    public int getSelectedCount() {
        int count = 0;
        if (checkedStates != null) {
            for (boolean isChecked : checkedStates) {
                if (isChecked) {
                    count++;
                }
            }
        }
        return count;
    }
}
