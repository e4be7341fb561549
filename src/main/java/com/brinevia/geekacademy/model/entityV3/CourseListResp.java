/*
 * Course list response that adds two caller-set flags, isClear and isInit, on top of a paged
 * payload, CourseListData2. That payload holds page counters, the page's courses and a separate
 * top_course list. The flags live on the response itself, not in the payload, so they start false
 * on every new instance and must be set with setClear and setIsInit after it is built.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

/**
 * @Desc 课程列表
 */
public class CourseListResp extends BaseResponse2<CourseListResp.CourseListData2> {

    /**
     * Starts false; only setClear changes it.
     */
    private boolean isClear=false;

    private boolean isInit=false;

    public boolean isClear() {
        return isClear;
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * Named setIsInit rather than setInit, so by the usual bean naming it does not pair with the
     * isInit getter.
     */
    public void setIsInit(boolean init) {
        isInit = init;
    }

    public static class CourseListData2 {
        int page;
        int total_pages;
        int page_items;
        int total_items;
        List<CourseItemData> lists;
        /**
         * Held apart from lists, so code that reads only lists never sees these entries.
         */
        List<CourseItemData> top_course;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotal_pages() {
            return total_pages;
        }

        public void setTotal_pages(int total_pages) {
            this.total_pages = total_pages;
        }

        public int getPage_items() {
            return page_items;
        }

        public void setPage_items(int page_items) {
            this.page_items = page_items;
        }

        public int getTotal_items() {
            return total_items;
        }

        public void setTotal_items(int total_items) {
            this.total_items = total_items;
        }

        public List<CourseItemData> getLists() {
            return lists;
        }

        public void setLists(List<CourseItemData> lists) {
            this.lists = lists;
        }

        public List<CourseItemData> getTop_course() {
            return top_course;
        }

        public void setTop_course(List<CourseItemData> top_course) {
            this.top_course = top_course;
        }
    }

    CourseListData2 data;

    @Override
    public CourseListData2 getData() {
        return data;
    }

    @Override
    public void setData(CourseListData2 data) {
        this.data = data;
    }
}
