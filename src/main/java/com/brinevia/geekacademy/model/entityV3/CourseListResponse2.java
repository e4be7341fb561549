/*
 * Models a paged course list reply. CourseListResponse2 fixes the BaseResponse2 type parameter to
 * CourseListData2 and keeps it in its own field. CourseListData2 pairs an is_end value with the
 * page's CourseItem list, and CourseItem is a bean of a course's id, title, study count, image and
 * collect status.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

public class CourseListResponse2  extends BaseResponse2<CourseListResponse2.CourseListData2>{

    CourseListData2 data;

    public static class CourseListData2{
        /**
         * Primitive int, so it reads 0 when not set; the class attaches no meaning to its values.
         */
        int is_end;
        List<CourseItem> lists;
        public int getIs_end() {
            return is_end;
        }

        public void setIs_end(int is_end) {
            this.is_end = is_end;
        }

        public List<CourseItem> getLists() {
            return lists;
        }

        public void setLists(List<CourseItem> lists) {
            this.lists = lists;
        }
    }

    public static class CourseItem{
        /**
         * Boxed, so it can be null when unset, unlike is_end.
         */
        private Integer collect_status;
        private String id;
        private String title;
        /**
         * Kept as text, so any arithmetic on it needs parsing by the caller.
         */
        private String study_count;

        private String image_app;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setCollect_status(Integer collect_status) {
            this.collect_status = collect_status;
        }
        public Integer getCollect_status() {
            return collect_status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        public String getTitle() {
            return title;
        }

        public void setStudy_count(String study_count) {
            this.study_count = study_count;
        }
        public String getStudy_count() {
            return study_count;
        }

        public String getImage_app() {
            return image_app;
        }

        public void setImage_app(String image_app) {
            this.image_app = image_app;
        }
    }
    @Override
    public CourseListData2 getData() {
        return data;
    }
    @Override
    public void setData(CourseListData2 data) {
        this.data = data;
    }

}
