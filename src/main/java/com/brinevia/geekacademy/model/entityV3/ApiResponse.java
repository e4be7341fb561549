/*
 * Generic holder for one home-feed section. index and itemType are plain ints set by whoever
 * builds or parses the section, title is the heading, and data is the payload typed by T.
 * HomeSectionResponse fixes T to Object for sections read back from the cache.
 */
package com.brinevia.geekacademy.model.entityV3;

/**
 * One section of the home feed: its position (index), the kind of row that shows it (itemType),
 * its heading and its payload.
 */
public class ApiResponse<T> {
    private int index;
    /**
     * An int, so a section without this value reads as 0.
     */
    private int itemType;
    private String title;
    private T data;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
