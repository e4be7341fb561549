/*
 * Holds one order's trade number, level title, unit and price, all as strings.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * Order of the old VIP purchase.
 */
public class GetOrderData {
    private String out_trade_no;
    private String level_title;
    private String unit;
    /**
     * price is text, so any arithmetic or comparison needs parsing first, and its format is
     * whatever the reply held.
     */
    private String price;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getLevel_title() {
        return level_title;
    }

    public void setLevel_title(String level_title) {
        this.level_title = level_title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
