/*
 * Response model for course groups. The payload holds a list of groups, and each group has an
 * integer id, a title and its own list of CourseCategoryData. The typed payload lives in a local
 * field behind the overridden getData and setData.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.ResponseV3;

import java.util.List;

public class CourseGroup extends ResponseV3<CourseGroup.CourseGroupList> {

    private CourseGroup.CourseGroupList data;

    @Override
    public CourseGroup.CourseGroupList getData() {
        return data;
    }

    @Override
    public void setData(CourseGroup.CourseGroupList data) {
        this.data = data;
    }

    public static class CourseGroupList{
        private List<CourseGroupData> lists;

        public List<CourseGroupData> getLists() {
            return lists;
        }

        public void setLists(List<CourseGroupData> lists) {
            this.lists = lists;
        }
    }

    /**
     * One group; categories nests the same category type that CourseCategory returns at the top
     * level.
     */
    public static class CourseGroupData{
        /**
         * Underscore names are kept as they stand, and the getters and setters mirror them.
         */
        private int group_id;
        private String title;
        private List<CourseCategoryData> categories;

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CourseCategoryData> getCategories() {
            return categories;
        }

        public void setCategories(List<CourseCategoryData> categories) {
            this.categories = categories;
        }
    }

}
