/*
 * State event that bundles everything a course detail tab binds in one post: course info, lesson
 * list, course id, image, title, related courses and last_seq. The result type is Void, so only
 * these fields carry data, and the state defaults to STATE_DONE through SimpleStateEvent. Each
 * getter and setter stores and returns references unchanged.
 */
package com.brinevia.geekacademy.controller.event;

import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;

import java.util.List;

public class DetailTabBindEvent extends SimpleStateEvent<Void> {

    private static final long serialVersionUID = -620579020040925785L;

    /**
     * Null until setInfo is called; it is the same CourseInfo type that CourseDetailInfoEvent
     * carries as its result.
     */
    private CourseDetailV3.CourseInfo info;

    /**
     * Lessons of the course, kept as the given list reference, so later changes to the caller's
     * list show through.
     */
    private List<CourseDetailV3.Lesson> classes;

    /**
     * Course id, which reads as 0 until setCid is called.
     */
    private int cid;

    private String img;

    private String title;

    /**
     * Related courses, the same item type that CourseRelativeListEvent returns as its result.
     */
    private List<CourseItemData> relative;

    private int last_seq;

    public CourseDetailV3.CourseInfo getInfo() {
        return info;
    }

    public void setInfo(CourseDetailV3.CourseInfo info) {
        this.info = info;
    }

    public List<CourseDetailV3.Lesson> getClasses() {
        return classes;
    }

    public void setClasses(List<CourseDetailV3.Lesson> classes) {
        this.classes = classes;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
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

    public List<CourseItemData> getRelative() {
        return relative;
    }

    public void setRelative(List<CourseItemData> relative) {
        this.relative = relative;
    }

    public int getLast_seq() {
        return last_seq;
    }

    public void setLast_seq(int last_seq) {
        this.last_seq = last_seq;
    }

}
