/*
 * Pairs a section heading with one full CourseDetailV3 for the top-course list. The heading is
 * kept apart from the course's own title.
 */
package com.brinevia.geekacademy.model.entityV3;

/**
 * A titled section of the top-course list holding one course detail.
 */
public class CourseV3Section {
    private String title;
    /**
     * May be null when a section has a heading but no course.
     */
    private CourseDetailV3 course;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CourseDetailV3 getCourse() {
        return course;
    }

    public void setCourse(CourseDetailV3 course) {
        this.course = course;
    }
}
