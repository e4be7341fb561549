/*
 * SimpleStateEvent typed on String that also carries an int from value and a course title string,
 * both held in plain fields with getters and setters.
 */
package com.brinevia.geekacademy.controller.event;

public class VideoTitleBindEvent extends SimpleStateEvent<String> {
    private static final long serialVersionUID = -1087575856676090441L;
    /**
     * Defaults to 0 when setFrom is never called.
     */
    private int from;
    private String courseTitle;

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
}
