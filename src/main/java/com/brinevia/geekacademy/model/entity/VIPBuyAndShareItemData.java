/*
 * Holds one offer's description and price, both as strings, so the price must be parsed before any
 * arithmetic.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * A VIP offer of the old VIP list.
 */
public class VIPBuyAndShareItemData {
    private String desc;
    private String price;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
