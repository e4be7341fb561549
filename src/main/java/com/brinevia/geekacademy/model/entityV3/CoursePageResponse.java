/*
 * Models another paged course payload. CoursePageResponse keeps one CoursePage through overrides
 * of BaseResponse2's getData and setData. CoursePage holds the page number, page_items and a list
 * of CourseOverview entries. CourseOverview is a flat record of one course's prices, dates,
 * teacher, enrollment counts and images, with a getter and setter for each of its private fields.
 * No method computes or checks a value; each accessor stores or returns a single field.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;
import java.util.List;

public class CoursePageResponse extends BaseResponse2<CoursePageResponse.CoursePage> {

    /**
     * Stays null until setData runs. Unlike CourseListResponse, this slot is private, so access
     * goes only through the accessors.
     */
    private CoursePage data;

    @Override
    public void setData(CoursePage data) {
        this.data = data;
    }

    @Override
    public CoursePage getData() {
        return data;
    }



    /**
     * page is an int but page_items is a String, so numeric use of page_items needs parsing. For
     * example, Integer.parseInt throws NumberFormatException on text that is not a number.
     */
    public static class CoursePage{


        private int page;
        private String page_items;
        private List<CourseOverview> list;

        public void setPage(int page) {
            this.page = page;
        }

        public void setPage_items(String page_items) {
            this.page_items = page_items;
        }

        public void setList(List<CourseOverview> list) {
            this.list = list;
        }

        public int getPage() {
            return this.page;
        }

        public String getPage_items() {
            return this.page_items;
        }

        public List<CourseOverview> getList() {
            return this.list;
        }

        /**
         * Static nested inside CoursePage, so it is named
         * CoursePageResponse.CoursePage.CourseOverview. It uses course_id rather than id, and
         * price, total_price, full_payment, original_price and vip_price are all Strings.
         */
        public static class CourseOverview {
            private int course_id;
            private String title;
            private String price;
            private String total_price;
            private String full_payment;
            private String start_at;
            private String end_at;
            private String type;

            /**
             * The accessors for pc_study_url, original_price, vip_price, study_duration and
             * truename sit before their field declarations. Java allows this, and the order has no
             * effect.
             */
            public String getPc_study_url() {
                return pc_study_url;
            }

            public void setPc_study_url(String pc_study_url) {
                this.pc_study_url = pc_study_url;
            }

            private String pc_study_url;

            private int expected_time;

            /**
             * max_person and max_person_num are two separate ints with their own accessors;
             * nothing here keeps them in step.
             */
            private int max_person;
            private int max_person_num;

            /**
             * fake_baoming_num and real_baoming_num are stored independently, and no method
             * combines them into a total.
             */
            private int fake_baoming_num ;
            private int real_baoming_num;


            private int live;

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

            /**
             * study_duration is an int here, whereas CourseListResponse.CourseSummary stores it as
             * a String.
             */
            public int getStudy_duration() {
                return study_duration;
            }

            public void setStudy_duration(int study_duration) {
                this.study_duration = study_duration;
            }

            private String original_price;
            private String vip_price;
            private int study_duration;

            /**
             * The enrollment counters enroll_num, expect_enroll_num, actual_enroll_num,
             * enroll_count and payment_success_num are each set and read on their own; none is
             * derived from another.
             */
            private int enroll_num;
            private int lesson_count;

            /**
             * Teacher data is flattened into this record as teacher_uid, teacher_uname and
             * teacher_truename. A separate truename field with its own accessors sits beside them.
             */
            private int teacher_uid;
            private String teacher_uname;
            private String teacher_truename;

            private String truename;

            /**
             * The only public field in this class, with no accessors, so code reads and writes it
             * directly.
             */
            public String job_title;

            public String getTruename() {
                return truename;
            }

            public void setTruename(String truename) {
                this.truename = truename;
            }

            /**
             * pic_url and class_img are separate image strings, each null until set.
             */
            private String pic_url;

            private int expect_enroll_num;
            private  int actual_enroll_num;

            private int enroll_count;
            private int payment_success_num;
            private String class_img;


            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public void setTitle(String title) {

                this.title = title;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public void setFull_payment(String full_payment) {
                this.full_payment = full_payment;
            }

            public void setStart_at(String start_at) {

                this.start_at = start_at;
            }

            public void setEnd_at(String end_at) {

                this.end_at = end_at;
            }

            public void setExpect_enroll_num(int expect_enroll_num) {
                this.expect_enroll_num = expect_enroll_num;
            }

            public void setActual_enroll_num(int actual_enroll_num) {
                this.actual_enroll_num = actual_enroll_num;
            }

            public void setEnroll_count(int enroll_count) {
                this.enroll_count = enroll_count;
            }

            public void setPayment_success_num(int payment_success_num) {
                this.payment_success_num = payment_success_num;
            }

            public void setClass_img(String class_img) {
                this.class_img = class_img;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getCourse_id() {
                return this.course_id;
            }

            public String getTitle() {
                return this.title;
            }

            public String getTotal_price() {
                return this.total_price;
            }

            public String getFull_payment() {
                return this.full_payment;
            }

            public String getStart_at() {
                return this.start_at;
            }

            public String getEnd_at() {
                return this.end_at;
            }

            public int getExpect_enroll_num() {
                return this.expect_enroll_num;
            }

            public int getActual_enroll_num() {
                return this.actual_enroll_num;
            }

            public int getEnroll_count() {
                return this.enroll_count;
            }

            public int getPayment_success_num() {
                return this.payment_success_num;
            }

            public String getClass_img() {
                return this.class_img;
            }

            public String getType() {
                return this.type;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setEnroll_num(int enroll_num) {
                this.enroll_num = enroll_num;
            }

            public void setMax_person(int max_person) {
                this.max_person = max_person;
            }

            public void setLesson_count(int lesson_count) {
                this.lesson_count = lesson_count;
            }

            public void setTeacher_uid(int teacher_uid) {
                this.teacher_uid = teacher_uid;
            }

            public void setTeacher_uname(String teacher_uname) {


                this.teacher_uname = teacher_uname;
            }



            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getPrice() {
                return this.price;
            }

            public int getEnroll_num() {
                return this.enroll_num;
            }

            public int getMax_person() {
                return this.max_person;
            }

            public int getLesson_count() {
                return this.lesson_count;
            }

            public int getTeacher_uid() {
                return this.teacher_uid;
            }

            public String getTeacher_uname() {
                return this.teacher_uname;
            }

            public String getPic_url() {
                return this.pic_url;
            }

            public void setMax_person_num(int max_person_num) {
                this.max_person_num = max_person_num;
            }

            public void setFake_baoming_num(int fake_baoming_num) {
                this.fake_baoming_num = fake_baoming_num;
            }

            public void setReal_baoming_num(int real_baoming_num) {
                this.real_baoming_num = real_baoming_num;
            }

            public void setExpected_time(int expected_time) {
                this.expected_time = expected_time;
            }

            public void setTeacher_truename(String teacher_truename) {
                this.teacher_truename = teacher_truename;
            }

            public int getMax_person_num() {
                return this.max_person_num;
            }

            public int getFake_baoming_num() {
                return this.fake_baoming_num;
            }

            public int getReal_baoming_num() {
                return this.real_baoming_num;
            }

            public int getExpected_time() {
                return this.expected_time;
            }

            public String getTeacher_truename() {
                return this.teacher_truename;
            }

            public void setLive(int live) {

                this.live = live;
            }

            public int getLive() {
                return this.live;
            }

        }
    }

}
