/*
 * Wraps an order reply: code, msg and status strings plus one GetOrderData holding the order's
 * details.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * Old VIP order answer.
 */
public class GetOrder {
    private String code;
    private String msg;
    private String status;
    /**
     * A single object rather than a list, and null until setData is called.
     */
    private GetOrderData data;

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

    public GetOrderData getData() {
        return data;
    }

    public void setData(GetOrderData data) {
        this.data = data;
    }
}
