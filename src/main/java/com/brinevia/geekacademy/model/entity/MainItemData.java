/*
 * Describes one course entry inside a home section, with its ids, texts, image links, progress and
 * free flag as strings. Realm persists every field except downloadCount, which @Ignore excludes
 * and runtime code fills in. Serializable lets the same object be written with Java serialization,
 * which does keep downloadCount because it is not transient.
 */
package com.brinevia.geekacademy.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * One course item of a home section, stored in Realm (class_MainItemData).
 */
@RealmClass
public class MainItemData extends RealmObject implements Serializable {

    /**
     * tile and title are separate fields; setting one does not touch the other.
     */
    private String tile;
    private String id;
    private String title;
    private String description;
    private String recommend;
    private String level;
    /**
     * avaiable_time keeps that spelling; renaming the field changes the Realm column name and the
     * name any field-based mapping looks for.
     */
    private String avaiable_time;
    private String studied;
    private String image;
    private String issue;
    private String rank;
    private String minute;
    /**
     * process and studied are text, so any number they hold must be parsed before use, and they
     * are null when never set.
     */
    private String process;
    private String uri;
    private String level_name;
    private String icon;
    /**
     * is_free is a String, not a boolean, so checking it means comparing text, and a null value
     * matches no flag value at all.
     */
    private String is_free;
    /**
     * Not stored: how many lessons of the course are downloaded, counted by DownloadCountHelper.
     */
    @Ignore
    private int downloadCount;

    public String getTile() {
        return tile;
    }

    public void setTile(String tile) {
        this.tile = tile;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getAvaiable_time() {
        return avaiable_time;
    }

    public void setAvaiable_time(String avaiable_time) {
        this.avaiable_time = avaiable_time;
    }

    public String getStudied() {
        return studied;
    }

    public void setStudied(String studied) {
        this.studied = studied;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    /**
     * On a Realm-managed instance this changes only that Java object; nothing is written to the
     * database, and other instances of the same row still read 0.
     */
    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }
}
