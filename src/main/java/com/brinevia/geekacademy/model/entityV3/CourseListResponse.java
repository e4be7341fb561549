/*
 * Models a paged course list. CourseListResponse keeps one CourseListPage, which holds the page
 * and page_items counters and a list of CourseSummary entries, and each summary can carry
 * TeacherInfo records. The data field is public and also sits behind the overridden BaseResponse2
 * accessors, so a direct write and setData reach the same slot. All nested types are static
 * holders with plain accessors and no derived values.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;
import java.util.List;

public class CourseListResponse extends BaseResponse2<CourseListResponse.CourseListPage> {
    public CourseListPage data;

    @Override
    public CourseListPage getData() {
        return data;
    }

    @Override
    public void setData(CourseListPage data) {
        this.data = data;
    }


    /**
     * The page counters are primitive ints that default to 0. page_items is an int here but a
     * String in CoursePageResponse.CoursePage.
     */
    public static class CourseListPage{
        private List<CourseSummary> list;
        private int page;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPage_items() {
            return page_items;
        }

        public void setPage_items(int page_items) {
            this.page_items = page_items;
        }

        /**
         * Declared after its accessors; the order of field declarations does not affect them.
         */
        private int page_items;

        public void setList(List<CourseSummary> list) {
            this.list = list;
        }

        public List<CourseSummary> getList() {
            return this.list;
        }

    }

    /**
     * One course in the list. Prices, start_at, end_at and study_duration are Strings, so
     * comparing or adding them needs parsing. label is a List of Integer, so its elements are
     * boxed and can be null.
     */
    public static class CourseSummary {
        private int id ;
        private String title;
        private String price;
        private String start_at;
        private String end_at;

        private String study_duration;

        private String original_price;
        private String vip_price;
        private List<Integer> label;

        private  int left_num;
        public String getStudy_duration() {
            return study_duration;
        }

        public void setStudy_duration(String study_duration) {
            this.study_duration = study_duration;
        }

        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }



        public List<Integer> getLabel() {
            return label;
        }

        public void setLabel(List<Integer> label) {
            this.label = label;
        }

        public int getLeft_num() {
            return left_num;
        }

        public void setLeft_num(int left_num) {
            this.left_num = left_num;
        }

        /**
         * type is declared here, between the accessors and the nested TeacherInfo, and its own
         * accessors appear further down.
         */
        private String type;

        /**
         * A static nested class, so it is built without a CourseSummary. uid is an int here,
         * unlike the String uid in CourseDetail2.CourseTeacher and UserProfile.
         */
        public static class TeacherInfo {
            private int uid;
            private String truename;
            private String avatar;

            public void setUid(int uid) {
                this.uid = uid;
            }

            public void setTruename(String truename) {
                this.truename = truename;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getUid() {
                return this.uid;
            }

            public String getTruename() {
                return this.truename;
            }

            public String getAvatar() {
                return this.avatar;
            }

        }

        private int max_person ;
        private int buy_num ;
        private  int lesson_count;

        /**
         * setTeachers stores the list reference as passed; the field is null until then.
         */
        private List<TeacherInfo> teachers;

        public void setType(String type) {
            this.type = type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {

            this.title = title;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public void setMax_person(int max_person) {
            this.max_person = max_person;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public void setLesson_count(int lesson_count) {
            this.lesson_count = lesson_count;
        }

        public void setTeachers(List<TeacherInfo> teachers) {
            this.teachers = teachers;
        }

        public String getType() {
            return this.type;
        }

        public int getId() {
            return this.id;
        }

        public String getTitle() {
            return this.title;
        }

        public String getPrice() {
            return this.price;
        }

        public String getStart_at() {
            return this.start_at;
        }

        public String getEnd_at() {
            return this.end_at;
        }

        public int getMax_person() {
            return this.max_person;
        }

        public int getBuy_num() {
            return this.buy_num;
        }

        public int getLesson_count() {
            return this.lesson_count;
        }

        public List<TeacherInfo> getTeachers() {
            return this.teachers;
        }


    }
}
