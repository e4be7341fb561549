/*
 * Holds one selectable learning stage: a text id and title plus two drawable resource ids for its
 * front and back images, kept as ints so they can go straight to an image view; an id never set
 * stays 0.
 */
package com.brinevia.geekacademy.model.entityV3;

/**
 * A learning stage the user can pick, with its front and back pictures (drawable ids).
 */
public class PersonalStageData {
    private String id;
    private String title;
    private int above_pic;
    private int behind_pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAbove_pic() {
        return above_pic;
    }

    public void setAbove_pic(int above_pic) {
        this.above_pic = above_pic;
    }

    public int getBehind_pic() {
        return behind_pic;
    }

    public void setBehind_pic(int behind_pic) {
        this.behind_pic = behind_pic;
    }
}
