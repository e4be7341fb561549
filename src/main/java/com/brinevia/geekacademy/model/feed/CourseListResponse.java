/*
 * Binds BaseResponse2 to a wrapper whose public list field holds Comment objects; that list stays
 * null until something assigns it.
 */
package com.brinevia.geekacademy.model.feed;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class CourseListResponse extends BaseResponse2<CourseListResponse.CourseListData2> {
    private CourseListData2 data;

    public CourseListData2 getData() {
        return data;
    }

    @Override
    public void setData(CourseListData2 data) {
        this.data = data;
    }

    public static class CourseListData2 {
        public List<Comment> list;
    }
}
