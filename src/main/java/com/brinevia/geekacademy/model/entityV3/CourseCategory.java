/*
 * Response model whose payload is a CourseCategoryList wrapping a list of CourseCategoryData. It
 * keeps the payload in its own field and overrides getData and setData of ResponseV3 with that
 * concrete type.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.ResponseV3;

import java.util.List;

public class CourseCategory extends ResponseV3<CourseCategory.CourseCategoryList> {

    private CourseCategory.CourseCategoryList data;

    @Override
    public CourseCategory.CourseCategoryList getData() {
        return data;
    }

    @Override
    public void setData(CourseCategory.CourseCategoryList data) {
        this.data = data;
    }

    public static class CourseCategoryList{
        private List<CourseCategoryData> lists;

        public List<CourseCategoryData> getLists() {
            return lists;
        }

        public void setLists(List<CourseCategoryData> lists) {
            this.lists = lists;
        }

        @Override
        public String toString() {
            // The list is printed through its own toString, and a null list shows as lists=null.
            return "CourseCategoryList{" +
                    "lists=" + lists +
                    '}';
        }
    }

}
