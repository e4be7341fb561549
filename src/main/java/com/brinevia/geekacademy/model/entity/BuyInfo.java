/*
 * Old-style answer with string code, msg and status, plus a BuyInfoData payload holding the
 * payment ways.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * Old buy-info answer: the payment ways.
 */
public class BuyInfo {
    private String code;
    private String msg;
    private String status;
    /**
     * Null when the answer has no data object.
     */
    private BuyInfoData data;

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

    public BuyInfoData getData() {
        return data;
    }

    public void setData(BuyInfoData data) {
        this.data = data;
    }
}
