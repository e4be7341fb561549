/*
 * Holds the old home reply both as parsed and as stored in Realm: envelope strings plus two lists
 * of MainData sections. Because Realm ignores data and persists only the RealmList dataToDB,
 * sections must be placed in dataToDB before saving and read from it after loading; nothing here
 * keeps the two lists in step. Serializable lets an instance also be written with Java
 * serialization.
 */
package com.brinevia.geekacademy.model.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Old home data, stored in Realm: the envelope fields and the home sections. data is the parsed
 * list; dataToDB the persisted one.
 */
public class Main extends RealmObject implements Serializable {
    private String format;
    private String version;
    private String background;
    private String status;
    private String expires;
    private String code;
    private String auth_level;
    private String msg;

    /**
     * Starts as an empty list, so getData returns null only if setData was given null.
     */
    @Ignore
    private List<MainData> data = new ArrayList<>();
    /**
     * The only section list Realm persists; anything left only in data is not saved.
     */
    private RealmList<MainData> dataToDB = new RealmList<>();

    public List<MainData> getData() {
        return data;
    }

    public void setData(List<MainData> data) {
        this.data = data;
    }

    public RealmList<MainData> getDataToDB() {
        return dataToDB;
    }

    public void setDataToDB(RealmList<MainData> dataToDB) {
        this.dataToDB = dataToDB;
    }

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
