/*
 * Holds a full-width row whose item view is itself the course layout, and fills that layout from a
 * course response.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.model.entityV3.ApiResponse;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.ui.view.LastViewedCourseLayout;

/**
 * 显示最近课程信息
 */
public class LastViewedCourseViewHolder extends RecyclerView.ViewHolder {
    /**
     * 构造
     * @param view view
     */
    public LastViewedCourseViewHolder(View view) {
        super(view);
        // Replaces any existing layout params with full width and content height, so the row spans
        // the list no matter how the view was created.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置课程信息
     * @param course 课程信息
     */
    public void bindData(ApiResponse<CourseItemData> course) {
        // A null response or null data leaves the layout showing whatever it was last bound with.
        if(course != null && course.getData() != null) {
            getCourseLayout().bindData(course.getData());
            getCourseLayout().updateVisibility();
        }
    }

    /**
     * @return 课程View
     */
    public LastViewedCourseLayout getCourseLayout() {
        // The item view must be a LastViewedCourseLayout, or this cast throws ClassCastException.
        return ((LastViewedCourseLayout) this.itemView);
    }
}
