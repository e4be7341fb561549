/*
 * Backs the search page list, a GenericListAdapter of Objects, with three kinds of rows: a
 * recent-records header at position 0, course rows after it, and a separate header with empty data
 * when the list holds exactly one entry. The showHistory flag forces the next header bind to
 * inflate a fresh view instead of reusing convertView, and getView clears the flag after that bind
 * so later binds reuse the view. Course rows are CourseListItemViewV3 views that report clicks and
 * expansion back to this adapter. A click saves the course and opens its detail page, and an
 * expansion collapses every other course.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.command.persist.DataPersistence;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;
import com.brinevia.geekacademy.ui.view.CourseListItemViewV3;
import com.brinevia.geekacademy.ui.view.LocaleSearchRecordView;
import com.brinevia.geekacademy.ui.view.LocaleSearchRecordViewWithEmptyData;

public class SearchRecordAdapter extends GenericListAdapter<Object> implements CourseListItemViewV3.OnItemClickListener, CourseListItemViewV3.OnItemExpandListener {
    public SearchRecordAdapter(Context context) {
        super(context);
    }

    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;
    static final int TYPE_EMPTY = 2;

    @Override
    public int getViewTypeCount() {
        // Matches the three TYPE_ constants, so the list can recycle a view of each kind
        // separately.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // A count of 1 makes the only row the empty-data header; with 5 entries, row 0 is the
        // header and rows 1 to 4 are courses.
        return getCount() == 1 ? TYPE_EMPTY : position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Starts true so the first header bind always inflates a new view.
     */
    boolean showHistory = true;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_EMPTY:
                // The old view is reused only when it is already the empty-data header and no
                // fresh inflate is pending; either way it is bound to entry 0.
                if (convertView instanceof LocaleSearchRecordViewWithEmptyData && !showHistory) {
                    ((LocaleSearchRecordViewWithEmptyData) convertView).setData(getItem(0));
                } else {
                    convertView = View.inflate(getContext2(), R.layout.header_search_record_with_empty_data, null);
                    ((LocaleSearchRecordViewWithEmptyData) convertView).setData(getItem(0));
                }
                showHistory = false;
                break;

            case TYPE_HEADER:
                // Reuse only refreshes the records; a newly inflated header gets no call here.
                if (convertView instanceof LocaleSearchRecordView && !showHistory) {
                    ((LocaleSearchRecordView) convertView).refreshRecords();
                } else {
                    convertView = View.inflate(getContext2(), R.layout.header_search_record, null);
                }
                showHistory = false;
                break;

            case TYPE_ITEM:
                // Reuse needs both a course view to recycle and a CourseItemData at this position;
                // otherwise a new view is built and its data is cast without a check.
                if (convertView != null && convertView instanceof CourseListItemViewV3 && getItem(position) instanceof CourseItemData) {
                    ((CourseListItemViewV3) convertView).bindData((CourseItemData) getItem(position), parent);
                } else {
                    CourseListItemViewV3 item = new CourseListItemViewV3(getContext2(), CourseListItemViewV3.CourseListItemType.COURSE_ITEM_TYPE_SINGLE);
                    convertView = item;
                    item.bindData((CourseItemData) getItem(position), parent);
                    // Listeners are attached only when a view is created, so recycled views keep
                    // pointing at this adapter.
                    item.setmOnItemExpandListener(this);
                    item.setOnItemClickListener(this);
                }
                break;
            default:
                break;
        }
        return convertView;
    }

    @Override
    public void onItemClick2(CourseItemData data) {
        // The course is saved before the detail screen opens, and a label naming the search page
        // history is passed with it.
        DataPersistence.saveCourseAsync(getContext2(), data);
        ActivityDetail.launch(getContext2(), data.getCid(), "搜索页面最近观看历史进入", data.getTitle());
    }

    /**
     * Setting true makes the next header bind inflate a new header view.
     */
    public void setShowHistory(boolean showHistory) {
        this.showHistory = showHistory;
        notifyDataSetChanged();
    }

    @Override
    public void onItemExpand(CourseItemData data) {
        // Only one course stays expanded: every CourseItemData is collapsed before the chosen one
        // is expanded and the list redrawn.
        for (Object item : this.getItems()) {
            if (item instanceof CourseItemData) {
                ((CourseItemData) item).setIsExpanded(false);
            }
        }
        data.setIsExpanded(true);
        this.notifyDataSetChanged();
    }
}
