/*
 * Shows course categories as a four-column grid that folds long lists down to two rows. bindItem
 * splits the incoming list into visibleItems, which the adapter shows, and allItems, which adds
 * blank filler cells and a fold cell. The expanded and foldable flags record which state applies.
 * FindGridAdapter builds one FindGridItemView per cell, and grid clicks go to a
 * GridItemClickListener that is given this view. toggleExpansion notifies the registered
 * FindGridItemListener and puts the short list back in the adapter.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryData;
import com.brinevia.geekacademy.ui.adapter.AdapterItem;
import com.brinevia.geekacademy.ui.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindGridView extends AbstractBaseView implements AdapterItem<List<CourseCategoryData>> {

    FindGridAdapter adapter;
    private GridView gridView;

    List<CourseCategoryData> allItems = new ArrayList<>();
    List<CourseCategoryData> visibleItems = new ArrayList<>();

    boolean expanded = false;
    boolean foldable = false;
    /**
     * Lists longer than this are shown folded, and 8 cells fill two rows of four.
     */
    private static final int COLLAPSE_THRESHOLD = 8;
    FindGridItemListener<CourseCategoryData> itemClickListener;
    public FindGridView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_find_gridview;
    }

    @Override
    public void onViewInflated(View contentView) {
        // bindItem uses adapter without a null check, so this must have run before any bind.
        gridView = (GridView) contentView.findViewById(R.id.home_gridview);
        adapter = new FindGridAdapter(getContext());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
    }

    @Override
    public void bindItem(List<CourseCategoryData> datas, ViewGroup parent) {
        if (datas == null) {
            return;
        }
        // Each bind resets to the collapsed state and rebuilds both lists from scratch. A null
        // list returns early and leaves the previous content showing.
        expanded = false;
        visibleItems.clear();
        allItems.clear();

        if (datas.size() > COLLAPSE_THRESHOLD) {//是否超过8个
            foldable = true;
            // Keeps the first seven entries, so the eighth cell can be the "all" entry.
            for (int i = 0; i < COLLAPSE_THRESHOLD - 1; i++) {
                visibleItems.add(datas.get(i));
            }

            CourseCategoryData all = new CourseCategoryData();
            all.setTitle("全部");
            all.setIcon("drawable://2130837647");
            visibleItems.add(all);
            allItems.addAll(datas);
            // Pads allItems so that, once the fold cell is appended, its size is a multiple of
            // four. For 9 entries, 4 - 1 - 1 = 2 blanks plus the fold cell give 12. For 12
            // entries, 3 blanks plus the fold cell give 16.
            int emptyViewNum = 4 - datas.size() % 4 - 1;
            for (int i = 0; i < emptyViewNum; i++) {
                CourseCategoryData empty = new CourseCategoryData();
                empty.setTitle("");
                empty.setUri("");
                allItems.add(empty);
            }
            CourseCategoryData fold = new CourseCategoryData();
            fold.setTitle("收起");
            fold.setIcon("drawable://2130837648");
            allItems.add(fold);

        } else {
            foldable = false;
            visibleItems.addAll(datas);
            allItems.addAll(datas);
        }
        // Every bind ends with the adapter holding visibleItems.
        adapter.clearData();
        adapter.addData(visibleItems);
        adapter.notifyDataSetChanged();
    }

    public interface FindGridItemListener<T> {
        void onItemClick(T item, int position);

        void onExpand();

        void onCollapse();

    }

    /**
     * @param listener
     */
    public void setmFindGridOnItemClickListener(FindGridItemListener<CourseCategoryData> listener) {
        this.itemClickListener = listener;
    }

    class FindGridAdapter extends BaseListAdapter<CourseCategoryData> {

        /**
         * 构造函数
         *
         * @param context
         */
        public FindGridAdapter(Context context) {
            super(context);
        }

        @Override
        protected boolean isReusable(int position, View convertView, ViewGroup parent) {
            return convertView != null;
        }

        @Override
        protected AdapterItem<CourseCategoryData> createItemView(int position, View convertView, ViewGroup parent) {
            FindGridItemView findItemView = new FindGridItemView(getContext());

            // With four columns, positions 3, 7, 11 and so on end a row, so they drop the right
            // divider.
            if (position % 4 == 3) {//一行四排
                findItemView.setmRightLineISGone(true);
            } else {
                findItemView.setmRightLineISGone(false);
            }

            // Every cell hides its bottom line, whatever its position.
            findItemView.setBottomLineIsGone(true);

            return findItemView;
        }
    }

    // 若已展开则通知监听者，并在可折叠时恢复为收起状态
    public void toggleExpansion() {
        // onCollapse fires whenever expanded is true, even when the list is not foldable. The
        // adapter swap below needs both flags.
        if (expanded&&itemClickListener!=null) {
            itemClickListener.onCollapse();
        }
        if (foldable) {//是否超过8个
            if (expanded) {//展开
                     expanded = !expanded;
                     adapter.clearData();
                     adapter.addData(visibleItems);
                     adapter.notifyDataSetChanged();
            }

        }
    }
}
