/*
 * One Realm-stored section with a sort id, title, counts and a next page link. Like CourseList, it
 * keeps a stored itemsDB and an ignored parsed items list, and it never syncs them.
 */
package com.brinevia.geekacademy.model.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One section of a course list, stored in Realm (class_CourseListData).
 */
@RealmClass
public class CourseListData extends RealmObject implements Serializable {

    /**
     * The stored course rows, empty by default. It must be filled before saving, or the stored
     * section has no courses.
     */
    private RealmList<CourseListItemData> itemsDB = new RealmList<CourseListItemData>();
    private String sort_id;
    private String title;
    /**
     * count and page_count are strings, so paging math needs parsing first.
     */
    private String count;
    private String page_count;
    /**
     * The link to the next page, kept as text.
     */
    private String next_uri;
    /**
     * Not stored: the parsed items; itemsDB holds the stored ones.
     */
    @Ignore
    private List<CourseListItemData> items = new ArrayList<CourseListItemData>();

    public RealmList<CourseListItemData> getItemsDB() {
        return itemsDB;
    }

    public void setItemsDB(RealmList<CourseListItemData> itemsDB) {
        this.itemsDB = itemsDB;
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

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPage_count() {
        return page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    public String getNext_uri() {
        return next_uri;
    }

    public void setNext_uri(String next_uri) {
        this.next_uri = next_uri;
    }

    public List<CourseListItemData> getItems() {
        return items;
    }

    public void setItems(List<CourseListItemData> items) {
        this.items = items;
    }
}
