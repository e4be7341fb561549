/*
 * Realm-stored record of one downloaded item within a course. It holds text for title, length,
 * state and file path, the total and downloaded byte counts, and the course id and sequence
 * number. Each String setter logs the new value through JkLogger before assigning it; the numeric
 * setters do not log. progress is not stored. When it is 0, getProgress works a percentage out
 * from the two byte counts, so reloaded items still show how far their download got.
 */
package com.brinevia.geekacademy.model.entity;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

@RealmClass
public class CourseDownloadItemData extends RealmObject {

    private String itemCourseDownloadedTitle;//下载Item的Title
    private String itemCourseDownloadedLength;
    private String itemCourseDownloadedState;
    private String itemCourseDownloadedFile;
    /**
     * Total size in bytes; 0 means unknown, and getProgress then cannot compute a percentage.
     */
    private long fileSize;
    private long downloadedSize;
    @Deprecated
    private String itemCourseDownloadedLocation;

    /**
     * Not a Realm column, so it is 0 after every load and getProgress falls back to the byte
     * counts.
     */
    @Ignore
    private int progress;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    /**
     * Declared after their accessors but stored by Realm like the other fields; cid links the item
     * to a course and seq is its position within it.
     */
    private int cid;//课程
    private int seq;//item

    public String getItemCourseDownloadedTitle() {
        return itemCourseDownloadedTitle;
    }

    public void setItemCourseDownloadedTitle(String itemCourseDownloadedTitle) {
        // Each string setter logs its new value before assigning, so a write shows up in the log
        // even when the value does not change.
        JkLogger.logValue(Enum.Developer.TIANXI, Enum.Module.REALM, "setItemCourseDownloadedTitle:" + itemCourseDownloadedTitle);
        this.itemCourseDownloadedTitle = itemCourseDownloadedTitle;
    }

    public String getItemCourseDownloadedLength() {
        return itemCourseDownloadedLength;
    }

    public void setItemCourseDownloadedLength(String itemCourseDownloadedLength) {
        JkLogger.logValue(Enum.Developer.TIANXI, Enum.Module.REALM, "setItemCourseDownloadedLength:" + itemCourseDownloadedLength);
        this.itemCourseDownloadedLength = itemCourseDownloadedLength;
    }

    public String getItemCourseDownloadedState() {
        return itemCourseDownloadedState;
    }

    public void setItemCourseDownloadedState(String itemCourseDownloadedState) {
        JkLogger.logValue(Enum.Developer.TIANXI, Enum.Module.REALM, "setItemCourseDownloadedState:" + itemCourseDownloadedState);
        this.itemCourseDownloadedState = itemCourseDownloadedState;
    }

    public String getItemCourseDownloadedFile() {
        return itemCourseDownloadedFile;
    }

    public void setItemCourseDownloadedFile(String itemCourseDownloadedFile) {
        JkLogger.logValue(Enum.Developer.TIANXI, Enum.Module.REALM, "setItemCourseDownloadedFile:" + itemCourseDownloadedFile);
        this.itemCourseDownloadedFile = itemCourseDownloadedFile;
    }

    @Deprecated
    public String getItemCourseDownloadedLocation() {
        return itemCourseDownloadedLocation;
    }

    @Deprecated
    public void setItemCourseDownloadedLocation(String itemCourseDownloadedLocation) {
        JkLogger.logValue(Enum.Developer.TIANXI, Enum.Module.REALM, "setItemCourseDownloadedLocation:" + itemCourseDownloadedLocation);
        this.itemCourseDownloadedLocation = itemCourseDownloadedLocation;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public int getProgress() {
        // A non-zero progress set by setProgress takes precedence. The fileSize > 0 test prevents
        // division by zero.
        if (progress == 0 && downloadedSize > 0 && fileSize > 0) {
            // For example 512 of 1024 bytes gives (512.5 / 1024) * 100 = 50.05, truncated to 50. A
            // completed download gives 100, and a downloadedSize above fileSize gives more than
            // 100.
            return (int) ((downloadedSize + 0.5f) / (float) fileSize * 100f);
        }
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
