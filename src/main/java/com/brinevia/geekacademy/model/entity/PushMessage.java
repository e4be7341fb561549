/*
 * Holds a push notification's extras: an int type plus id, slug, title and url strings.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * Extras of a push notification; type picks the screen it opens.
 */
public class PushMessage {
    /**
     * An int, so a message with no type reads 0; which screen each value opens is decided by the
     * code that reads it.
     */
    private int type;
    private String id;
    private String slug;
    private String title;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
