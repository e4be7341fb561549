/*
 * Holds a course group the user can pick as an interest: cate_id, title, icon and color, all kept
 * as the strings the server sends.
 */
package com.brinevia.geekacademy.model.entityV3;

/**
 * A course group the user can pick as an interest.
 */
public class CourseItem {
    private String cate_id;
    private String title;
    private String icon;
    /**
     * The colour is raw text; any parsing into a colour value happens in the caller, and a
     * malformed string fails there.
     */
    private String color;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
