/*
 * Keeps only the code, msg and status strings of the path list reply; any other content of the
 * reply has no field here to land in.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * Old path list answer; only its status fields are read.
 */
public class PathList {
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
