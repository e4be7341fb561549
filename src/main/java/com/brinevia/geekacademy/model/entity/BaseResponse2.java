/*
 * Shared envelope for typed responses. It stores code and msg here, and it leaves the payload to
 * each subclass through the abstract getData/setData from ApiResponse.
 */
package com.brinevia.geekacademy.model.entity;

import android.databinding.BaseObservable;

/**
 * Base of the {code, msg, data} responses. Each subclass keeps its own data field and overrides
 * getData/setData, so fastjson fills the typed payload.
 */
public abstract class BaseResponse2<T> extends BaseObservable implements ApiResponse<T> {
    /**
     * These fields are public as well as having accessors, so code may bypass the setters.
     */
    public int code;
    public String msg;

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Valid when the server answered OK with a payload; subclasses narrow or widen this.
     */
    @Override
    public boolean isDataValid() {
        // An OK code with a null payload still counts as invalid, and so does any other code with
        // data present.
        return code == OK && getData() != null;
    }
}
