/*
 * Holds one award's id, description and num as strings; num is text, so any count it holds needs
 * parsing before use, and it is null when never set.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * A VIP award of the old VIP days action.
 */
public class VIPItem {
    private String id;
    private String desc;
    private String num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
