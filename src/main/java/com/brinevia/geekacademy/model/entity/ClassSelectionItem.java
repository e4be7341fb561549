/*
 * A bean with a title and a focus flag. The flag defaults to false, so only rows set explicitly
 * show as focused.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * A row of the lesson picker; focus marks the lesson playing.
 */
public class ClassSelectionItem {
    private String title;
    private boolean focus;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
