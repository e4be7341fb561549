/*
 * Bean for one lesson of the old course detail, with all server fields as strings. Being
 * Serializable, it can be passed as a whole through Java serialization. downloadCount is the only
 * int, and it is never filled from JSON by this class.
 */
package com.brinevia.geekacademy.model.entity;

import java.io.Serializable;

/**
 * A lesson of the old course detail. downloadCount is set locally.
 */
public class CourseDetailItemData implements Serializable {
    private String title;
    private String image;
    /**
     * A string flag, so checks compare text values.
     */
    private String is_free;
    private String issue;
    /**
     * length and minute are both kept as strings, and nothing here converts or relates them.
     */
    private String length;
    private String minute;
    /**
     * Defaults to 0 until a caller sets it, so a fresh object reports no downloads.
     */
    private int downloadCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }
}
