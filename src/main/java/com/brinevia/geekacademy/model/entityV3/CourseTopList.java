/*
 * Response model whose payload is a CourseTopListData holding a list of CourseTopData. The payload
 * is kept in a typed field that overrides getData and setData of ResponseV3.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.ResponseV3;

import java.util.List;

public class CourseTopList extends ResponseV3<CourseTopList.CourseTopListData> {

    private CourseTopList.CourseTopListData data;

    @Override
    public CourseTopList.CourseTopListData getData() {
        return data;
    }

    @Override
    public void setData(CourseTopList.CourseTopListData data) {
        this.data = data;
    }

    public static class CourseTopListData {
        /**
         * Left null until setLists is called, since there is no empty default.
         */
        private List<CourseTopData> lists;

        public List<CourseTopData> getLists() {
            return lists;
        }

        public void setLists(List<CourseTopData> lists) {
            this.lists = lists;
        }
    }

}
