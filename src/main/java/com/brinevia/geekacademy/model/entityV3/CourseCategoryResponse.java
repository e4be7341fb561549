/*
 * Wraps a course-category response whose data holds a list named lists of CourseCategory entries.
 * Each entry carries an integer id, icon, title and description text, and four integer counters.
 * No conversion happens here, so whatever populates the fields fixes their meaning and units.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class CourseCategoryResponse extends BaseResponse2<CourseCategoryResponse.CourseCategoryList> {
    private CourseCategoryList data;

    @Override
    public CourseCategoryList getData() {
        return data;
    }

    @Override
    public void setData(CourseCategoryList data) {
        this.data = data;
    }

    public static class CourseCategoryList {
        /**
         * Stays null until setLists runs, so callers iterating getLists must handle null as well
         * as an empty list.
         */
        private List<CourseCategory> lists;

        public List<CourseCategory> getLists() {
            return lists;
        }

        public void setLists(List<CourseCategory> lists) {
            this.lists = lists;
        }
    }

    public static class CourseCategory {

        /**
         * Integer fields read 0 and text fields null when nothing set them, so a 0 count can also
         * mean the value was absent.
         */
        private int cate_id;
        private String icon;
        private String title;
        private String description;
        private int course_count;
        private int lesson_count;
        private int course_learn_num;
        /**
         * Held as an int, so the total length is a whole number in whatever unit the source
         * supplies.
         */
        private int course_video_length;

        public int getCate_id() {
            return cate_id;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getCourse_count() {
            return course_count;
        }

        public void setCourse_count(int course_count) {
            this.course_count = course_count;
        }

        public int getLesson_count() {
            return lesson_count;
        }

        public void setLesson_count(int lesson_count) {
            this.lesson_count = lesson_count;
        }

        public int getCourse_learn_num() {
            return course_learn_num;
        }

        public void setCourse_learn_num(int course_learn_num) {
            this.course_learn_num = course_learn_num;
        }

        public int getCourse_video_length() {
            return course_video_length;
        }

        public void setCourse_video_length(int course_video_length) {
            this.course_video_length = course_video_length;
        }
    }
}
