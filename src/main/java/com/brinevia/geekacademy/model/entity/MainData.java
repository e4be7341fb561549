/*
 * Represents one home section with its sort_id, title and items, kept twice like Main's sections:
 * items for the parsed list, which Realm ignores, and itemsToDB, the RealmList Realm actually
 * persists.
 */
package com.brinevia.geekacademy.model.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the old home data, stored in Realm. items is the parsed list; itemsToDB the
 * persisted one.
 */
public class MainData extends RealmObject {
    /**
     * sort_id is a String, so ordering by it compares text unless parsed first: "10" sorts before
     * "9".
     */
    private String sort_id;
    private String title;

    /**
     * Initialised empty, so a section with no items reads as an empty list rather than null.
     */
    @Ignore
    private List<MainItemData> items = new ArrayList<>();
    private RealmList<MainItemData> itemsToDB = new RealmList<>();

    public List<MainItemData> getItems() {
        return items;
    }

    public void setItems(List<MainItemData> items) {
        this.items = items;
    }

    public RealmList<MainItemData> getItemsToDB() {
        return itemsToDB;
    }

    public void setItemsToDB(RealmList<MainItemData> itemsToDB) {
        this.itemsToDB = itemsToDB;
    }

    public String getSort_id() {
        return sort_id;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
