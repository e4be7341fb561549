/*
 * Holds a knowledge path as a BaseResponse2 whose payload is a bare list of GroupItem rather than
 * a wrapper object. Each group carries a title, a description, three int figures and its own list
 * of courses. The overridden accessors keep the list in this class's own field.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

/**
 * Groups of a knowledge path, each with its courses.
 */
public class KnowledgeDetail extends BaseResponse2<List<KnowledgeDetail.GroupItem>> {
    /**
     * A bare list, unlike the lists wrapper of the other responses here, so the JSON data value
     * must itself be an array.
     */
    private List<GroupItem> data;

    @Override
    public List<GroupItem> getData() {
        return data;
    }

    @Override
    public void setData(List<GroupItem> data) {
        this.data = data;
    }

    /**
     * One group: its figures (counts, minutes) and its courses.
     */
    public static class GroupItem {
        private String title;
        private String desc;
        /**
         * The three counts are primitive ints, so any value the server omits reads as 0, and an
         * absent section_time shows as zero minutes.
         */
        private int course_num;
        private int learn_num;
        /**
         * Minutes as an int. For example 90 is an hour and a half, and splitting it into hours is
         * left to the caller.
         */
        private int section_time;
        /**
         * Holds CourseItemData entries, not CourseDetailV3.Lesson, despite the key name lessons.
         */
        private List<CourseItemData> lessons;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getCourse_num() {
            return course_num;
        }

        public void setCourse_num(int course_num) {
            this.course_num = course_num;
        }

        public int getLearn_num() {
            return learn_num;
        }

        public void setLearn_num(int learn_num) {
            this.learn_num = learn_num;
        }

        public int getSection_time() {
            return section_time;
        }

        public void setSection_time(int section_time) {
            this.section_time = section_time;
        }

        public List<CourseItemData> getLessons() {
            return lessons;
        }

        public void setLessons(List<CourseItemData> lessons) {
            this.lessons = lessons;
        }
    }
}
