/*
 * Realm-stored bean for one course entry. All of the server's fields are string columns, and there
 * is one ignored int. There is no @PrimaryKey, so Realm does not treat id as unique, and storing
 * the same course twice makes two rows. Field names follow the JSON keys, and the getter and
 * setter names carry the same spelling. Renaming a field or its accessors changes the Realm column
 * and can stop the JSON value from binding. The object is also Serializable.
 */
package com.brinevia.geekacademy.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * One course of a course list page, stored in Realm (class_CourseListItemData).
 */
@RealmClass
public class CourseListItemData extends RealmObject implements Serializable {

    /**
     * A string id, with no uniqueness enforced by Realm.
     */
    private String id;
    private String title;
    private String description;
    private String recommend;
    private String level;
    /**
     * The spelling avaiable_time must stay as it is, because the accessors and the stored column
     * use the same name.
     */
    private String avaiable_time;
    private String studied;
    private String image;
    private String issue;
    /**
     * Numeric-looking values such as rank, level, studied and process are text, so sorting them
     * compares strings: "10" comes before "9".
     */
    private String rank;
    private String minute;
    private String process;
    private String uri;
    private String level_name;
    /**
     * Four separate screen columns, not a list; a fifth would need a new field and a schema
     * change.
     */
    private String screen1;
    private String screen2;
    private String screen3;
    private String screen4;
    private String main_cat;
    /**
     * A text flag like is_free in CourseDetailItemData, compared as a string.
     */
    private String is_free;
    /**
     * Not stored: how many lessons of the course are downloaded, counted by DownloadCountHelper.
     */
    @Ignore
    private int downloadCount;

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

    public String getScreen1() {
        return screen1;
    }

    public void setScreen1(String screen1) {
        this.screen1 = screen1;
    }

    public String getScreen2() {
        return screen2;
    }

    public void setScreen2(String screen2) {
        this.screen2 = screen2;
    }

    public String getScreen3() {
        return screen3;
    }

    public void setScreen3(String screen3) {
        this.screen3 = screen3;
    }

    public String getScreen4() {
        return screen4;
    }

    public void setScreen4(String screen4) {
        this.screen4 = screen4;
    }

    public String getMain_cat() {
        return main_cat;
    }

    public void setMain_cat(String main_cat) {
        this.main_cat = main_cat;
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

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }
}
