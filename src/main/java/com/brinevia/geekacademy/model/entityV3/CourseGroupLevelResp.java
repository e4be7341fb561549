/*
 * Holds the course library's three-level category tree as a BaseResponse2: CourseGroupData lists
 * CourseGroupLevelOne entries, each with CourseGroupLevelTwo children, each holding
 * CourseCategoryData leaves. The screens add three fields the server does not send. selected marks
 * the highlighted top row, oneLevelCourse links a second-level node back to its parent, and
 * currentData records the chosen leaf. The back link makes the tree cyclic, which is why its
 * getter is excluded from fastjson serialization.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.alibaba.fastjson.annotation.JSONField;
import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.io.Serializable;
import java.util.List;

/**
 * Course categories in three levels, for the course library filter.
 */
public class CourseGroupLevelResp extends BaseResponse2<CourseGroupLevelResp.CourseGroupData> {
    private CourseGroupData data;

    @Override
    public CourseGroupData getData() {
        return data;
    }

    @Override
    public void setData(CourseGroupData data) {
        this.data = data;
    }

    public static class CourseGroupData {
        /**
         * Null when absent; the filter screens must check before building rows from it.
         */
        private List<CourseGroupLevelOne> lists;

        public List<CourseGroupLevelOne> getLists() {
            return lists;
        }

        public void setLists(List<CourseGroupLevelOne> lists) {
            this.lists = lists;
        }
    }

    /**
     * A top-level category; isSelected marks the highlighted row and is not sent by the server.
     */
    public static class CourseGroupLevelOne implements Serializable {
        /**
         * Kept as a String, so ids are matched with equals, never by number.
         */
        private String cate_id;
        private String title;
        private List<CourseGroupLevelTwo> sub;

        /**
         * Starts false on every freshly parsed object, so a reload drops any previous highlight
         * until the screen sets it again.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        /**
         * Pairs with isSelected. Only selected changes, while sub and title are left untouched.
         */
        public void setIsSelected(boolean selected) {
            this.selected = selected;
        }

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CourseGroupLevelTwo> getSub() {
            return sub;
        }

        public void setSub(List<CourseGroupLevelTwo> sub) {
            this.sub = sub;
        }
    }

    /**
     * A second-level category with its third-level items. oneLevelCourse and currentData are set
     * by the screens; oneLevelCourse points back at its parent, so it is left out of the JSON cache.
     */
    public static class CourseGroupLevelTwo implements Serializable {
        private String cate_id;
        private String title;
        /**
         * Leaves are Realm-backed CourseCategoryData, and Serializable like this class, so the
         * whole subtree can be serialized.
         */
        private List<CourseCategoryData> sub;
        /**
         * Only an assignment sets this. A parsed node has it null until a screen links it to the
         * LevelOne that contains it.
         */
        private CourseGroupLevelOne oneLevelCourse;
        /**
         * Null until a screen picks a leaf; it is expected to be one of the entries in sub, but
         * nothing here checks that.
         */
        private CourseCategoryData currentData;

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CourseCategoryData> getSub() {
            return sub;
        }

        public void setSub(List<CourseCategoryData> sub) {
            this.sub = sub;
        }

        /**
         * Excluding this getter from fastjson output stops serialization from walking child to
         * parent to child forever. Java serialization still follows the link, and it handles the
         * cycle by writing the parent only once.
         */
        @JSONField(serialize = false)
        public CourseGroupLevelOne getOneLevelCourse() {
            return oneLevelCourse;
        }

        public void setOneLevelCourse(CourseGroupLevelOne oneLevelCourse) {
            this.oneLevelCourse = oneLevelCourse;
        }

        public CourseCategoryData getCurrentData() {
            return currentData;
        }

        public void setCurrentData(CourseCategoryData currentData) {
            this.currentData = currentData;
        }
    }
}
