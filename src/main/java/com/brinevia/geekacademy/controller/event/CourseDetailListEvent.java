/*
 * Persisted state event that carries a course's lesson list together with its image, title, from
 * string, course id and last_seq value. Its result type is Void, so all of the data lives in these
 * fields, and each field has a plain getter and setter.
 */
package com.brinevia.geekacademy.controller.event;

import com.brinevia.geekacademy.controller.command.persist.SimplePersistStateEvent;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;

import java.util.List;

public class CourseDetailListEvent extends SimplePersistStateEvent<Void> {

    private static final long serialVersionUID = 575791573461170285L;

    /**
     * Stored by reference in setData and not copied, so later changes to the caller's list show
     * through here.
     */
    private List<CourseDetailV3.Lesson> data;

    private String img;

    private String title;

    private String from;

    /**
     * Course id, which reads as 0 until setCid is called.
     */
    private int cid;

    /**
     * Plain int with no range check, so any value the publisher sets passes through unchanged.
     */
    private int last_seq;

    public List<CourseDetailV3.Lesson> getData() {
        return data;
    }

    public void setData(List<CourseDetailV3.Lesson> data) {
        this.data = data;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getLast_seq() {
        return last_seq;
    }

    public void setLast_seq(int last_seq) {
        this.last_seq = last_seq;
    }
}
