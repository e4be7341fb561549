/*
 * List adapter for search results in which row 0 is drawn as a SearchItemViewWithKey carrying the
 * search key, and every other row as a single course item view. Both views bind
 * getItems().get(position) directly, so row 0 shows the first result rather than a separate
 * header. Course item views send clicks and expand events back to this adapter, which then opens
 * the course detail or keeps one row expanded.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.controller.command.persist.DataPersistence;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;
import com.brinevia.geekacademy.ui.view.CourseListItemViewV3;
import com.brinevia.geekacademy.ui.view.SearchItemViewWithKey;

public class SearchResultAdapter extends GenericListAdapter<CourseItemData>
        implements CourseListItemViewV3.OnItemClickListener, CourseListItemViewV3.OnItemExpandListener {

    private Context context2;
    private String title;
    private String key;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The context kept here is the one used to create every row view.
     */
    public SearchResultAdapter(Context context) {
        super(context);
        context2 = context;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (position == 0) {
            // A recycled view is reused only if it already has the type this row needs; otherwise
            // a new one is built, so a row never receives the other row type.
            if (convertView != null && convertView instanceof SearchItemViewWithKey) {
                ((SearchItemViewWithKey) convertView).bind(getItems()
                        .get(0), parent);
                SearchItemViewWithKey itemViewWithKey = (SearchItemViewWithKey) convertView;
                itemViewWithKey.setKey(key);

            } else {
                SearchItemViewWithKey itemViewWithKey = new SearchItemViewWithKey(context2);
                convertView = itemViewWithKey;
                itemViewWithKey.bind(getItems()
                        .get(0), parent);
                itemViewWithKey.setKey(key);
            }
        } else {
            if (convertView != null && convertView instanceof CourseListItemViewV3) {
                ((CourseListItemViewV3) convertView).bind(getItems()
                        .get(position), parent);
            } else {
                // Listeners are attached only when a course view is created, so recycled course
                // views keep the listeners they were built with.
                CourseListItemViewV3 courseListItemViewV3 = new CourseListItemViewV3(context2, CourseListItemViewV3.CourseListItemType.COURSE_ITEM_TYPE_SINGLE);
                convertView = courseListItemViewV3;
                courseListItemViewV3.bind(getItems().get(position), parent);
                courseListItemViewV3.setmOnItemExpandListener(this);
                courseListItemViewV3.setOnItemClickListener(this);
            }
        }
        return convertView;
    }


    @Override
    public void onItemClick2(CourseItemData data) {
        DataPersistence.saveCourseAsync(getContext2(), data);
        ActivityDetail.launch(getContext2(), data.getCid(), "搜索页面进入", data.getTitle());
    }

    @Override
    public void onItemExpand(CourseItemData data) {
        if (getItems() != null) {
            for (CourseItemData item : getItems()) {
                item.setIsExpanded(false);
            }
            data.setIsExpanded(true);
            notifyDataSetChanged();
        }
    }

}
