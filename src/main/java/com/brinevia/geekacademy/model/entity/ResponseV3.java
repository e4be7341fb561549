package com.brinevia.geekacademy.model.entity;

/**
 * Base of the V3 {code, msg, data} responses read by the commandV3 layer; subclasses hold the
 * typed data field.
 */
public abstract class ResponseV3<T> implements IResponseV3<T> {
    protected int code;
    protected String msg;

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

    @Override
    public boolean isDataValid() {
        return code == OK && getData() != null;
    }
}
