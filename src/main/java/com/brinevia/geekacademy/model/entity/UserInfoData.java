/*
 * Holds the signed-in user's id, name, avatar, level, VIP times, token, email and status flags as
 * one Realm object, linked from UserInfo's data field. Every field is persisted, since none
 * carries @Ignore, and Serializable lets the same data be written with Java serialization.
 */
package com.brinevia.geekacademy.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * The signed-in user's profile and VIP state, stored in Realm (class_UserInfoData).
 */
@RealmClass
public class UserInfoData extends RealmObject implements Serializable {

    private String uid;
    private String uname;
    private String avatar;
    private String auth_level;
    /**
     * The VIP start, end and left times are kept as text, so comparing or counting with them needs
     * parsing first, and their format is whatever was stored.
     */
    private String vip_end_time;
    private String vip_left_time;
    /**
     * Persisted with the rest of the profile, so it stays in Realm until this object is deleted or
     * overwritten.
     */
    private String token;
    /**
     * percent is a String; any number it holds is text until parsed.
     */
    private String percent;
    private String email;
    /**
     * The three status flags are ints, so an instance whose flags were never set reads 0 for each.
     */
    private int email_status;
    private int phone_status;
    private int custom_status;
    private String code;
    private String vip_start_time;
    /**
     * Separate from UserInfo's own auth_id and auth_level; nothing here copies values between the
     * two objects.
     */
    private int auth_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAuth_level() {
        return auth_level;
    }

    public void setAuth_level(String auth_level) {
        this.auth_level = auth_level;
    }

    public String getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(String vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public String getVip_left_time() {
        return vip_left_time;
    }

    public void setVip_left_time(String vip_left_time) {
        this.vip_left_time = vip_left_time;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getEmail_status() {
        return email_status;
    }

    public void setEmail_status(int email_status) {
        this.email_status = email_status;
    }

    public int getPhone_status() {
        return phone_status;
    }

    public void setPhone_status(int phone_status) {
        this.phone_status = phone_status;
    }

    public int getCustom_status() {
        return custom_status;
    }

    public void setCustom_status(int custom_status) {
        this.custom_status = custom_status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVip_start_time() {
        return vip_start_time;
    }

    public void setVip_start_time(String vip_start_time) {
        this.vip_start_time = vip_start_time;
    }

    public int getAuth_id() {
        return auth_id;
    }

    public void setAuth_id(int auth_id) {
        this.auth_id = auth_id;
    }
}
