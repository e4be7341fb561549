/*
 * Carries the watch history reply: code, msg and status strings plus data, a list of HistoryData
 * entries.
 */
package com.brinevia.geekacademy.model.entity;

import java.util.List;

/**
 * Old watch history answer.
 */
public class History {
    private String code;
    private String msg;
    private String status;
    /**
     * Null until setData is called, so callers must check it before iterating.
     */
    private List<HistoryData> data;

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

    public List<HistoryData> getData() {
        return data;
    }

    public void setData(List<HistoryData> data) {
        this.data = data;
    }
}
