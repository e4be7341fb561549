/*
 * Shows related courses in an AdapterView list built on BaseItemAdapter, where expanding one row
 * collapses the others. Each row is a single-column CourseListItemViewV3 that reports expansion to
 * onItemExpand and clicks to itemClickListener, and itemClickListener opens the course detail
 * screen.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;
import com.brinevia.geekacademy.ui.view.CourseListItemViewV3;

public class CourseListAdapter extends BaseItemAdapter<CourseItemData> implements
        CourseListItemViewV3.OnItemExpandListener {

    public CourseListAdapter(Context context) {
        super(context);
    }

    @Override
    protected boolean canReuseView(int position, View oldView, ViewGroup parent) {
        // A recycled view is reused only when it is a CourseListItemViewV3 and the position has an
        // item; instanceof already rules out null.
        return oldView != null && oldView instanceof CourseListItemViewV3 && getItem(position) !=
                null;
    }

    @Override
    protected ItemBinder<CourseItemData> createItemView(int position, View oldView, ViewGroup
            parent) {
        // Every row uses the single-column item type, whatever its position.
        CourseListItemViewV3 itemView = new CourseListItemViewV3(getContext2(), CourseListItemViewV3.CourseListItemType.COURSE_ITEM_TYPE_SINGLE);
        itemView.setmOnItemExpandListener(this);
        itemView.setOnItemClickListener(itemClickListener);

        return itemView;
    }

    @Override
    public void onItemExpand(CourseItemData data) {
        // The flag is cleared on every item before it is set on the tapped one. The full redraw
        // then makes each row read its flag again.
        if (getItems() != null) {
            for (CourseItemData itemData : getItems()) {
                itemData.setIsExpanded(false);
            }
        }
        data.setIsExpanded(true);
        notifyDataSetChanged();
    }

    /**
     * One instance is shared by every row view this adapter creates.
     */
    CourseListItemViewV3.OnItemClickListener itemClickListener = new CourseListItemViewV3
            .OnItemClickListener() {
        @Override
        public void onItemClick2(CourseItemData item) {
            ActivityDetail.launch(getContext2(),
                                  item.getCid(),
                                  "相关课程进入",
                                  item.getTitle());
        }
    };
}
