/*
 * A payment way carrying only its notify_url, named exactly like the JSON key.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * A payment way of the old buy-info action.
 */
public class BuyInfoItemData {
    private String notify_url;

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }
}
