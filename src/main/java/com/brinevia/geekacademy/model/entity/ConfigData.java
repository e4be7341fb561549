/*
 * Realm-stored config answer in the old format. The envelope fields are mostly strings, and the
 * action URLs sit in the UrlData payload. Because it extends RealmObject, every non-ignored field
 * is a stored column, and adding, removing or retyping one changes the Realm schema. It is also
 * Serializable, so an instance can pass through Java serialization.
 */
package com.brinevia.geekacademy.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * Old config answer (class_ConfigData): envelope fields and the action URLs in data.
 */
@RealmClass
public class ConfigData extends RealmObject implements Serializable {

    private String format;
    private String version;
    /**
     * background and status are booleans here, while CourseList keeps the same envelope fields as
     * strings.
     */
    private boolean background;
    private boolean status;
    /**
     * Kept as text; a caller needing a number, such as the seconds taken by setRefreshInterval,
     * must parse it.
     */
    private String expires;
    private String code;
    private String auth_level;
    /**
     * A linked Realm object, stored along with this one; it is null when the answer has none.
     */
    private UrlData data;
    /**
     * Not stored: the msg of the answer.
     */
    @Ignore
    private String msg;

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

    public boolean isBackground() {
        return background;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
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

    public UrlData getData() {
        return data;
    }

    public void setData(UrlData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
