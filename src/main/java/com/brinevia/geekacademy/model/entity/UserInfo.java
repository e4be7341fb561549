/*
 * Stores a login reply in Realm: the envelope strings, the user's UserInfoData and an auth_id,
 * plus two runtime-only values. role and days carry @Ignore, so Realm never saves them; role is
 * also transient, so Java serialization drops it too, while days survives it. Callers set both
 * through setters after the object is built.
 */
package com.brinevia.geekacademy.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * Stored login answer (class_UserInfo): the envelope fields and the signed-in user's data.
 */
@RealmClass
public class UserInfo extends RealmObject implements Serializable {

    private String format;
    private String version;
    private String background;
    private String status;
    private String expires;
    private String code;
    private String auth_level;
    private String msg;
    /**
     * A Realm link to a separate UserInfoData object; it is null until setData is called, and its
     * own auth_level and auth_id are distinct from the ones here.
     */
    private UserInfoData data;
    /**
     * An int, so it reads 0 when never set.
     */
    private int auth_id;
    /**
     * Not stored: the role UserSession gives the user, and the VIP days an award request asked for.
     */
    @Ignore
    private transient Role role;
    /**
     * Reads 0 unless setDays was called on this instance.
     */
    @Ignore
    private int days;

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

    public UserInfoData getData() {
        return data;
    }

    public void setData(UserInfoData data) {
        this.data = data;
    }

    public int getAuth_id() {
        return auth_id;
    }

    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setDays(int days) {
        this.days = days;
    }
}
