/*
 * State event with a String result that carries the data needed to bind one lesson for playback:
 * the lesson itself, a course title from two sources, a list position, an orientation, a from code
 * and the last play position. Every field is plain storage with a getter and setter, and nothing
 * is validated or derived.
 */
package com.brinevia.geekacademy.controller.event;

import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;

public class VideoBindEvent extends SimpleStateEvent<String> {

    private static final long serialVersionUID = -1087575856676090441L;

    /**
     * Plain int code with no range check; it reads 0 until setFrom is called.
     */
    private int from;

    /**
     * Held as a long, so position values beyond the int range fit.
     */
    private long lastPlayPosition;

    /**
     * Index value that is stored without bounds checks against any list.
     */
    private int position;

    private int orientation;

    private String courseTitle;

    /**
     * Separate from courseTitle, and neither setter touches the other, so a caller must set each
     * title it needs.
     */
    private String courseTitleFromLocale;

    /**
     * Null until setLesson is called, so handlers must allow for a missing lesson.
     */
    private CourseDetailV3.Lesson lesson;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public CourseDetailV3.Lesson getLesson() {
        return lesson;
    }

    public void setLesson(CourseDetailV3.Lesson lesson) {
        this.lesson = lesson;
    }

    public String getCourseTitleFromLocale() {
        return courseTitleFromLocale;
    }

    public void setCourseTitleFromLocale(String courseTitleFromLocale) {
        this.courseTitleFromLocale = courseTitleFromLocale;
    }

    public long getLastPlayPosition() {
        return lastPlayPosition;
    }

    public void setLastPlayPosition(long lastPlayPosition) {
        this.lastPlayPosition = lastPlayPosition;
    }
}
