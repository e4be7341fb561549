/*
 * Response model for one path detail page. The payload carries an image, a category icon and
 * description, and a list of sections. Each section has a title, a description and its own list of
 * CourseItemData lessons. The data thus nests three levels, from payload to sections to lessons,
 * and every list stays null until its setter runs.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.ResponseV3;

import java.util.List;

public class PathListDetailV3 extends ResponseV3<PathListDetailV3.PathListDetailDataV3> {
    private PathListDetailDataV3 data;

    @Override
    public PathListDetailDataV3 getData() {
        return data;
    }

    @Override
    public void setData(PathListDetailDataV3 data) {
        this.data = data;
    }

    /**
     * Payload of a detail response; its list of sections is held in the field named section.
     */
    public static class PathListDetailDataV3 {
        private String img;
        private String category_icon;
        private String category_desc;
        /**
         * Named section although it holds many sections, and its getter and setter keep that name.
         */
        private List<PathListDetailSession> section;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCategory_icon() {
            return category_icon;
        }

        public void setCategory_icon(String category_icon) {
            this.category_icon = category_icon;
        }

        public String getCategory_desc() {
            return category_desc;
        }

        public void setCategory_desc(String category_desc) {
            this.category_desc = category_desc;
        }

        public List<PathListDetailSession> getSection() {
            return section;
        }

        public void setSection(List<PathListDetailSession> section) {
            this.section = section;
        }

    }

    /**
     * One section of the detail; lessons reuses CourseItemData, the same item type that
     * CourseListV3 pages through.
     */
    public static class PathListDetailSession {
        private String title;
        private String desc;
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

        public List<CourseItemData> getLessons() {
            return lessons;
        }

        public void setLessons(List<CourseItemData> lessons) {
            this.lessons = lessons;
        }
    }

}
