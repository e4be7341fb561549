/*
 * Carries a favourite list reply: the same code, msg and status strings as the other old replies,
 * plus data, a list of FavouriteItemData entries.
 */
package com.brinevia.geekacademy.model.entity;

import java.util.List;

/**
 * Old favourite list answer.
 */
public class Favorite {
    private String code;
    private String msg;
    private String status;
    /**
     * Stays null until setData is called, so a missing list and an empty one are different states
     * here.
     */
    private List<FavouriteItemData> data;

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

    public List<FavouriteItemData> getData() {
        return data;
    }

    public void setData(List<FavouriteItemData> data) {
        this.data = data;
    }
}
