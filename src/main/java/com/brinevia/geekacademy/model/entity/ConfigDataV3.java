/*
 * Realm-stored V3 config answer with an int code, a msg, and a UrlDataV3 payload mapping action
 * names to URLs. It implements ApiResponse itself instead of extending BaseResponse2.
 */
package com.brinevia.geekacademy.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

/**
 * V3 config answer (class_ConfigDataV3): code, msg and the action-name to URL map in data.
 */
@RealmClass
public class ConfigDataV3 extends RealmObject implements Serializable, ApiResponse<UrlDataV3> {

    private int code;
    /**
     * Unlike ConfigData, msg here is a stored column.
     */
    private String msg;
    private UrlDataV3 data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public UrlDataV3 getData() {
        return data;
    }

    public void setData(UrlDataV3 data) {
        this.data = data;
    }

    public boolean isDataValid() {
        // The same rule as BaseResponse2: the code must equal OK and data must be non-null.
        return code == OK && data != null;
    }
}
