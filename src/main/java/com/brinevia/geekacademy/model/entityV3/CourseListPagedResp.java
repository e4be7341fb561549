/*
 * Paged course list response. CourseListPagedData holds the page number, the page count, the
 * per-page and total item counts, and the CourseItemData entries of this page. The outer class
 * stores that payload behind the getData and setData overrides.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class CourseListPagedResp extends BaseResponse2<CourseListPagedResp.CourseListPagedData> {

    public static class CourseListPagedData {
        /**
         * All four counters are plain ints that default to 0, so a payload that omits them reads
         * as page 0 of 0 pages rather than failing.
         */
        private int page;
        private int total_pages;
        private int page_items;
        private int total_items;

        @Override
        public String toString() {
            // Prints the list through its own toString, so a null list appears as "lists=null".
            return "CourseListData{" +
                    "page=" + page +
                    ", total_pages=" + total_pages +
                    ", page_items=" + page_items +
                    ", total_items=" + total_items +
                    ", lists=" + lists +
                    '}';
        }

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

        /**
         * Declared below the accessors, which has no effect on behavior.
         */
        private List<CourseItemData> lists;

        public List<CourseItemData> getLists() {
            return lists;
        }

        public void setLists(List<CourseItemData> lists) {
            this.lists = lists;
        }
    }

    private CourseListPagedData data;

    @Override
    public CourseListPagedData getData() {
        return data;
    }

    @Override
    public void setData(CourseListPagedData data) {
        this.data = data;
    }
}
