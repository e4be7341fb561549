/*
 * Parses a course series answer: data wraps one SeriesInfo summary and a list of SeriesCourse
 * rows. The summary carries totals for the whole series, and each row carries what a course card
 * needs plus its course_id. Nothing here computes the totals from the rows; both come from the
 * server, and nothing checks that they match.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

import java.util.List;

/**
 * A course series: its summary and its courses.
 */
public class SeriesDetail extends BaseResponse2<SeriesDetail.SeriesResponse> {
    private SeriesResponse data;

    @Override
    public SeriesResponse getData() {
        return data;
    }

    @Override
    public void setData(SeriesResponse data) {
        this.data = data;
    }

    public static class SeriesResponse {
        /**
         * Null if the key is absent; anything reading the title or totals must check it first.
         */
        private SeriesInfo info;
        /**
         * Null, not empty, when the answer has no courses key; the list keeps the order of the
         * JSON array.
         */
        private List<SeriesCourse> courses;

        public SeriesInfo getInfo() {
            return info;
        }

        public void setInfo(SeriesInfo info) {
            this.info = info;
        }

        public List<SeriesCourse> getCourses() {
            return courses;
        }

        public void setCourses(List<SeriesCourse> courses) {
            this.courses = courses;
        }
    }

    /**
     * Lengths are in seconds.
     */
    public static class SeriesInfo {
        private String title;
        private String description;
        private String member_pic;
        private String member_name;
        /**
         * In seconds, so 5400 reads as 1 h 30 min with integer math: 5400 / 3600 = 1 hour, and
         * (5400 % 3600) / 60 = 30 minutes.
         */
        private int total_video_length;
        /**
         * The three counts are plain ints that default to 0, so a series missing one reads as
         * having none rather than failing.
         */
        private int total_course_count;
        private int total_collect_count;
        private int total_study_count;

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

        public String getMember_pic() {
            return member_pic;
        }

        public void setMember_pic(String member_pic) {
            this.member_pic = member_pic;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public int getTotal_video_length() {
            return total_video_length;
        }

        public void setTotal_video_length(int total_video_length) {
            this.total_video_length = total_video_length;
        }

        public int getTotal_course_count() {
            return total_course_count;
        }

        public void setTotal_course_count(int total_course_count) {
            this.total_course_count = total_course_count;
        }

        public int getTotal_collect_count() {
            return total_collect_count;
        }

        public void setTotal_collect_count(int total_collect_count) {
            this.total_collect_count = total_collect_count;
        }

        public int getTotal_study_count() {
            return total_study_count;
        }

        public void setTotal_study_count(int total_study_count) {
            this.total_study_count = total_study_count;
        }
    }

    /**
     * One course row of the series; every field is filled only from the JSON, and nothing here is
     * derived.
     */
    public static class SeriesCourse {
        /**
         * A text id, so ids that are not plain numbers still fit.
         */
        private String course_id;
        private String title;
        private int lesson_count;
        /**
         * Both lesson_count and video_length default to 0 when omitted.
         */
        private int video_length;
        private String image;
        private String comment;

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getLesson_count() {
            return lesson_count;
        }

        public void setLesson_count(int lesson_count) {
            this.lesson_count = lesson_count;
        }

        public int getVideo_length() {
            return video_length;
        }

        public void setVideo_length(int video_length) {
            this.video_length = video_length;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
