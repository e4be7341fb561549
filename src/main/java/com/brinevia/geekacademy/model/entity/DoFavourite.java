/*
 * Holds the code, msg and status strings of a favourite action's reply, with no payload; all three
 * stay null until set, and nothing here interprets their values.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * Old favourite action answer.
 */
public class DoFavourite {
    private String code;
    private String msg;
    private String status;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
