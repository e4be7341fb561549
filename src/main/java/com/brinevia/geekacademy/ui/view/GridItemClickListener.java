/*
 * Reads and changes FindGridView's fields directly. Expanding swaps the adapter's data from the
 * visible items to allItems and calls onExpand, while collapsing is left to toggleExpansion. Both
 * position checks rely on the toggle being the last cell of the list that is showing.
 */
package com.brinevia.geekacademy.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.brinevia.geekacademy.model.entityV3.CourseCategoryData;

/**
 * Clicks on the cells of a {@link FindGridView}: the last cell of the collapsed grid ("全部")
 * expands it, the last cell of the expanded grid ("收起") collapses it, blank filler cells do
 * nothing, and any other cell goes to the grid's item listener.
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

    private final FindGridView gridView;

    GridItemClickListener(FindGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FindGridView grid = gridView;
        // With 8 visible items the collapsed toggle is position 7, and a click there loads all
        // items into the adapter.
        if (grid.foldable && !grid.expanded && position == grid.visibleItems.size() - 1) {
            grid.expanded = true;
            grid.adapter.clearData();
            grid.adapter.addData(grid.allItems);
            grid.adapter.notifyDataSetChanged();
            if (grid.itemClickListener != null) {
                grid.itemClickListener.onExpand();
            }
            return;
        }
        // In the expanded grid the toggle is the last of allItems, for example position 11 of 12.
        if (grid.foldable && grid.expanded && position == grid.allItems.size() - 1) {
            grid.toggleExpansion();
            return;
        }
        CourseCategoryData item = grid.adapter.getItem(position);
        // Blank filler cells have no title, so null items and empty titles are ignored.
        if (item == null || TextUtils.isEmpty(item.getTitle())) {
            return;
        }
        if (grid.itemClickListener != null) {
            grid.itemClickListener.onItemClick(item, position);
        }
    }
}
