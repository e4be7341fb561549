/*
 * Models a course-catalog payload as a tree: CourseCatalogResponse carries one CatalogData, which
 * holds catalog-wide totals and a list of CourseGroup. Each CourseGroup holds a list of
 * CourseSection, and each section holds CourseItem entries. The response overrides BaseResponse2's
 * getData and setData, so the payload lives in its own field typed CatalogData. All four nested
 * classes are static holders of private fields, so they can be built with no enclosing response.
 * Apart from CatalogData widening Integer arguments to long, the accessors only store and return
 * fields.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;
import java.util.List;

public class CourseCatalogResponse extends BaseResponse2<CourseCatalogResponse.CatalogData> {

    /**
     * Backs the overridden accessors; it stays null until setData is called.
     */
    private CatalogData data;

    @Override
    public CatalogData getData() {
        return data;
    }

    @Override
    public void setData(CatalogData data) {

        this.data = data;
    }



    /**
     * Top level of the catalog. Counts and video length are held as long, but their setters take
     * Integer, so callers pass boxed int values and read back long.
     */
    public static class CatalogData{
        private  long course_count ;
        private  String description ;
        private String name ;
        private long learn_num ;
        private List<CourseCatalogResponse.CourseGroup> groups;
        private long video_length;
        private Integer learn_num_rand;

        private String image_url;

        private Integer lesson_count;

        /**
         * Unboxes with intValue, so a null argument throws NullPointerException. The int is then
         * widened: setCourse_count(12) stores 12L, and getCourse_count returns 12L.
         */
        public void setCourse_count(Integer course_count) {
            this.course_count = course_count.intValue();
        }

        public long getCourse_count() {
            return this.course_count;
        }
        public void setDescription(String description) {

            this.description = description;
        }

        public String getDescription() {
            return this.description;
        }
        public void setName(String name) {

            this.name = name;
        }

        public String getName() {
            return this.name;
        }
        /**
         * Uses the same unbox-then-widen step as setCourse_count, so a null argument throws
         * NullPointerException here too.
         */
        public void setLearn_num(Integer learn_num) {
            this.learn_num = learn_num.intValue();
        }

        public long getLearn_num() {
            return this.learn_num;
        }

        /**
         * Stores the caller's list reference without copying it, so later changes made through
         * either reference are seen by both.
         */
        public void setGroups(List<CourseCatalogResponse.CourseGroup> groups) {
            this.groups = groups;
        }

        public List<CourseCatalogResponse.CourseGroup> getGroups() {
            return this.groups;
        }
        /**
         * Widens like the other count setters, so video_length can only receive values within int
         * range even though it is a long.
         */
        public void setVideo_length(Integer video_length) {
            this.video_length = video_length.intValue();
        }

        public long getVideo_length() {
            return this.video_length;
        }

        /**
         * Kept boxed, unlike learn_num, so null is stored as given and getLearn_num_rand may
         * return null.
         */
        public void setLearn_num_rand(Integer learn_num_rand) {
            this.learn_num_rand = learn_num_rand;
        }

        public Integer getLearn_num_rand() {
            return this.learn_num_rand;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getImage_url() {
            return this.image_url;
        }

        /**
         * Also kept boxed, so getLesson_count returns null if it was never set, whereas the
         * primitive course_count reads 0.
         */
        public void setLesson_count(Integer lesson_count) {
            this.lesson_count = lesson_count;
        }

        public Integer getLesson_count() {
            return this.lesson_count;
        }
    }

    /**
     * One course leaf inside a CourseSection. is_finish, is_begined and is_avaiable are boxed
     * Integer values, so each reads null until it is set.
     */
    public static class CourseItem {
        private Integer id;
        private Integer is_finish;
        private String title;
        /**
         * A package-private primitive, unlike the private boxed fields around it, so it reads 0
         * until setIndex runs.
         */
        int index;
        private Integer is_begined;
        private Integer is_avaiable;
        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getId() {
            return this.id;
        }
        public void setIs_finish(Integer is_finish) {
            this.is_finish = is_finish;
        }

        public Integer getIs_finish() {
            return this.is_finish;
        }
        public void setTitle(String title) {

            this.title = title;
        }

        public String getTitle() {
            return this.title;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int  index){
            this.index = index;
        }

        public void setIs_begined(Integer is_begined) {
            this.is_begined = is_begined;
        }

        public Integer getIs_begined() {
            return this.is_begined;
        }
        public void setIs_avaiable(Integer is_avaiable) {
            this.is_avaiable = is_avaiable;
        }

        public Integer getIs_avaiable() {
            return this.is_avaiable;
        }

    }

    /**
     * A named bucket of CourseItem entries; the lists field of CourseGroup holds these sections.
     */
    public static class CourseSection {
        private List<CourseItem> courses;
        private String section_name;

        public void setCourses(List<CourseItem> courses) {
            this.courses = courses;
        }

        public List<CourseItem> getCourses() {
            return this.courses;
        }
        public void setSection_name(String section_name) {

            this.section_name = section_name;
        }

        public String getSection_name() {
            return this.section_name;
        }


    }


    /**
     * A group of sections with its own totals. Here course_count is an int and video_length is a
     * String, while CatalogData holds both as long, so the two levels need separate handling when
     * they are shown or summed.
     */
    public static class CourseGroup{
        private List<CourseCatalogResponse.CourseSection> lists ;
        private String group_name ;
        private int course_count ;
        private String video_length;

        public void setLists(List<CourseCatalogResponse.CourseSection> lists) {
            this.lists = lists;
        }

        public List<CourseCatalogResponse.CourseSection> getLists() {
            return this.lists;
        }
        public void setGroup_name(String group_name) {

            this.group_name = group_name;
        }

        public String getGroup_name() {
            return this.group_name;
        }

        public int getCourse_count() {
            return course_count;
        }
        public void setCourse_count(int course_count) {
            this.course_count = course_count;
        }

        public String getVideo_length() {
            return video_length;
        }
        public void setVideo_length(String video_length) {
            this.video_length = video_length;
        }
    }
}
