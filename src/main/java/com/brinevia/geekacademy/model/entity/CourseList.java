/*
 * Realm-stored course list answer. It holds string envelope fields and two section lists: data
 * holds what was parsed and is not stored, while dataDB is the stored RealmList. Nothing in this
 * class copies one list into the other. Code that saves must fill dataDB, and code that reads a
 * stored object must read dataDB, because data is empty after loading from Realm.
 */
package com.brinevia.geekacademy.model.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Course list answer (class_CourseList): envelope fields and its sections.
 */
@RealmClass
public class CourseList extends RealmObject implements Serializable {

    /**
     * All envelope fields are strings here, including background and status.
     */
    private String format;
    private String version;
    private String background;
    private String status;
    private String expires;
    private String code;
    private String auth_level;
    /**
     * A string column; nothing here builds or checks it.
     */
    private String uri;
    /**
     * Not stored: the msg of the answer and its parsed sections; dataDB holds the stored ones.
     */
    @Ignore
    private String msg;
    @Ignore
    private List<CourseListData> data = new ArrayList<CourseListData>();
    /**
     * Starts as an unmanaged empty RealmList. A setter call replaces it, and null is possible if
     * null is passed.
     */
    private RealmList<CourseListData> dataDB = new RealmList<CourseListData>();

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAuth_level() {
        return auth_level;
    }

    public void setAuth_level(String auth_level) {
        this.auth_level = auth_level;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public RealmList<CourseListData> getDataDB() {
        return dataDB;
    }

    public void setDataDB(RealmList<CourseListData> dataDB) {
        this.dataDB = dataDB;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<CourseListData> getData() {
        return data;
    }

    public void setData(List<CourseListData> data) {
        this.data = data;
    }
}
