/*
 * Holds one course-outline entry as a mutable Serializable bean: identifiers, titles, a video
 * reference, counts and a level, each set and read through plain accessors with no validation.
 */
package com.brinevia.geekacademy.model;

import java.io.Serializable;

public class AddNode implements Serializable{
    /**
     * Class-wide constant; no code here compares it with or assigns it to the per-instance level
     * field, which stays 0 until setLevel is called.
     */
    public static final  int LEVEL = 1;
    private String id;
    private String title;
    private String vid;
    private String canTry;
    private String vidTitle;
    private int lessonCount;
    private int videoLength;
    private int level;

    /**
     * Accessor names use snake_case (can_try, lesson_count, video_length) while the fields are
     * camelCase, so bean-style property lookup sees the snake_case names.
     */
    public String getCan_try() {
        return canTry;
    }

    public void setCan_try(String can_try) {
        this.canTry = can_try;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVidTitle() {
        return vidTitle;
    }

    public void setVidTitle(String vidTitle) {
        this.vidTitle = vidTitle;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLesson_count() {
        return lessonCount;
    }

    public void setLesson_count(int lesson_count) {
        this.lessonCount = lesson_count;
    }

    public int getVideo_length() {
        return videoLength;
    }

    public void setVideo_length(int video_length) {
        this.videoLength = video_length;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
