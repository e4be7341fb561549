/*
 * Carries the VIP offer reply as code, msg and status strings plus a list of BuyGroup, each
 * holding a title and its own list of VIPBuyAndShareItemData offers, so offers are reached group
 * by group.
 */
package com.brinevia.geekacademy.model.entity;

import java.util.List;

/**
 * Old VIP offers: groups of offers, each with a title.
 */
public class VIPBuyAndShare {
    private String code;
    private String msg;
    private String status;
    /**
     * Null until set; each group's list is likewise null until setList is called.
     */
    private List<BuyGroup> data;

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

    public List<BuyGroup> getData() {
        return data;
    }

    public void setData(List<BuyGroup> data) {
        this.data = data;
    }

    /**
     * Static, so a group can be created without an outer VIPBuyAndShare instance.
     */
    public static class BuyGroup {
        private String title;
        private List<VIPBuyAndShareItemData> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<VIPBuyAndShareItemData> getList() {
            return list;
        }

        public void setList(List<VIPBuyAndShareItemData> list) {
            this.list = list;
        }
    }
}
