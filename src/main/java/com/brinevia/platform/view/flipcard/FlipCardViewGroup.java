/*
 * Grid of flip cards in which tapping a cell toggles its checked state, and checked cards show
 * their back side. The adapter keeps one boolean per item position in checkedStates. The click
 * listener set up in init edits that map, applies single or multiple selection mode, asks the
 * adapter to redraw, then reports the checked items. getView reapplies each position's state
 * through setFlipped, which is what starts the flip animation. Redraws and reports happen only
 * when the adapter came through setDataAdapter. The adapter sizes its cells from the column count
 * once, when it is constructed.
 */
package com.brinevia.platform.view.flipcard;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class FlipCardViewGroup extends GridView {
    private final static int DEFAULT_SPACING = 2;
    private final static int DEFAULT_PADDING = 10;
    private static int initialColumnCount = 2;
    /**
     * Static, so it is shared by every grid and read by each adapter at construction.
     */
    private static int columnCount;
    private FlipCardMode selectedMode = FlipCardMode.FLIPCARDMODE_MULTIPLE;
    private ItemsSelectedListener itemsListener;
    private FlipCardAdapter adapter;

    public FlipCardViewGroup(Context context) {
        super(context);
        init();
    }

    public FlipCardViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FlipCardViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FlipCardViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setCacheColorHint(getResources().getColor(android.R.color.transparent));
        setSelector(android.R.color.transparent);
        setVerticalSpacing(DEFAULT_SPACING);
        setHorizontalSpacing(DEFAULT_SPACING);
        setPadding(DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                FlipCardAdapter flipCardAdapter = (FlipCardAdapter) parent.getAdapter();
                // A checked cell is simply unchecked, and an unchecked one becomes checked after
                // all others are cleared in single mode. For example, in single mode with cell 1
                // checked, tapping cell 3 leaves only cell 3 checked, and tapping cell 3 again
                // leaves none.
                if (flipCardAdapter.checkedStates.get(position)) {
                    flipCardAdapter.checkedStates.put(position, false);
                } else {
                    if (selectedMode == FlipCardMode.FLIPCARDMODE_SINGLE) {
                        for (int i = 0; i < flipCardAdapter.checkedStates.size(); i++) {
                            flipCardAdapter.checkedStates.put(i, false);
                        }
                    }
                    flipCardAdapter.checkedStates.put(position, true);
                }

                // The redraw makes getView call setFlipped with the new state, which runs the flip
                // for the changed cell.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (itemsListener != null && adapter != null) {
                    List<Object> selectedItems = new ArrayList<>();
                    // Collected in position order, so the listener receives the full current
                    // selection rather than only the tapped item; an empty list means nothing is
                    // checked.
                    for (int i = 0; i < flipCardAdapter.checkedStates.size(); i++) {
                        if (flipCardAdapter.checkedStates.get(i)) {
                            selectedItems.add(adapter.getItem(i));
                        }
                    }
                    itemsListener.onItemsSelected(selectedItems);
                }
            }
        });
    }

    public void setmSelectedMode(FlipCardMode mSelectedMode) {
        this.selectedMode = mSelectedMode;
    }

    /**
     * Stores the adapter and listener before installing the adapter; the click handler needs both
     * to redraw and to report selections.
     */
    public void setDataAdapter(FlipCardAdapter adapter, ItemsSelectedListener listener) {
        this.itemsListener = listener;
        this.adapter = adapter;
        setAdapter(this.adapter);
    }

    public void setmNumColumnCount(int columnCount) {
        this.columnCount = columnCount;
        // Changes only the grid layout; cell heights already computed by an existing adapter stay
        // as they were.
        setNumColumns(this.columnCount);
    }

    public static int getScreenWidth(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(size);
        // Width in pixels of the default display, which adapters use to derive cell heights close
        // to the column width.
        return size.x;
    }

    public interface ItemsSelectedListener<T> {
        void onItemsSelected(List<T> items);
    }

    public abstract static class FlipCardAdapter<T> extends BaseAdapter {
        /**
         * One entry per item position, reset to all false whenever the item list changes, so
         * adding or clearing items drops the current selection.
         */
        public SparseBooleanArray checkedStates = new SparseBooleanArray();

        private Context context;
        private List<T> items;
        private int aboveLayoutRes;
        private int behindLayoutRes;
        private int itemHeight;

        public FlipCardAdapter(Context context, @LayoutRes int aboveLayoutRes, @LayoutRes int behindLayoutRes, List<T> items) {
            this.context = context;
            this.aboveLayoutRes = aboveLayoutRes;
            this.behindLayoutRes = behindLayoutRes;
            // Copies the list, so later changes to the caller's list are not seen here; null
            // becomes an empty list.
            this.items = items == null ? new ArrayList<T>() : new ArrayList<>(items);
            resetCheckedStates();
            // Guards the division below against a column count that was never set.
            if (columnCount == 0) {
                columnCount = 1;
            }
            // Example: on a 1080 px screen with 2 columns, (1080 - 20 - 4) / 2 = 528 px per cell.
            itemHeight = (getScreenWidth(context) - 2 * DEFAULT_PADDING - columnCount * DEFAULT_SPACING) / columnCount;
        }

        public void addItem(T item) {
            items.add(item);
            resetCheckedStates();
            notifyDataSetChanged();
        }

        public void addItems(List<T> items) {
            this.items.addAll(items);
            resetCheckedStates();
            notifyDataSetChanged();
        }

        public void clearItems() {
            this.items.clear();
            resetCheckedStates();
            notifyDataSetChanged();
        }

        private void resetCheckedStates() {
            checkedStates.clear();
            for (int i = 0; i < items.size(); i++) {
                checkedStates.put(i, false);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public T getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        protected abstract void bindItem(View view, T object);

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            FlipCardView flipView;
            // New cells get both sides inflated and the computed height; recycled cells keep
            // theirs and are only rebound.
            if (view == null) {
                flipView = new FlipCardView(context);
                flipView.setAboveView(aboveLayoutRes);
                flipView.setBehindView(behindLayoutRes);
                flipView.setLayoutParams(new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight));
            } else {
                flipView = (FlipCardView) view;
            }
            bindItem(flipView, getItem(i));
            // Applied after binding; setFlipped ignores a value equal to the cell's current one,
            // so a recycled cell already in that state does not animate again.
            flipView.setFlipped(this.checkedStates.get(i));
            return flipView;
        }
    }
}
