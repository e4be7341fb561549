/*
 * Course category kept in Realm and also Serializable, so the same object can live in the local
 * database and ride along in serialized CourseGroupLevelTwo trees. Each category holds five string
 * fields: cate_id, title, icon, level and uri.
 */
package com.brinevia.geekacademy.model.entityV3;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * A course category, stored in Realm (class_CourseCategoryData).
 */
@RealmClass
public class CourseCategoryData extends RealmObject implements Serializable {

    /**
     * Realm reaches these private fields through the getters and setters, so code outside should
     * always use the accessors rather than touch the fields.
     */
    private String cate_id;
    private String title;
    private String icon;
    /**
     * level is a String, not a number, so any ordering or comparison by level is string-based.
     */
    private String level;
    private String uri;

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
