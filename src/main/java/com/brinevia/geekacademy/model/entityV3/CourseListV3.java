/*
 * Response model for a paged course list. The payload pairs a list of CourseItemData with the
 * counters page, total_pages, page_items and total_items. These are plain ints that stay 0 when
 * never set, while the list stays null. getData and setData are overridden to hold the payload in
 * a typed field.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.ResponseV3;

import java.util.List;

public class CourseListV3 extends ResponseV3<CourseListV3.CourseListData> {
    private CourseListV3.CourseListData data;

    @Override
    public CourseListV3.CourseListData getData() {
        return data;
    }

    @Override
    public void setData(CourseListV3.CourseListData data) {
        this.data = data;
    }

    /**
     * The counters and the list are separate fields, and nothing here checks that the list size
     * matches page_items or that page stays within total_pages.
     */
    public static class CourseListData {
        private int page;
        private int total_pages;
        private int page_items;
        private int total_items;
        private List<CourseItemData> lists;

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

        /**
         * Prints every counter and the list, with the list printed through its own toString.
         */
        @Override
        public String toString() {
            return "CourseListData{" +
                    "page=" + page +
                    ", total_pages=" + total_pages +
                    ", page_items=" + page_items +
                    ", total_items=" + total_items +
                    ", lists=" + lists +
                    '}';
        }
    }
}
