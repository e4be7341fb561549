/*
 * Serializable bean for one favourite entry, with seven String fields that have plain getters and
 * setters and no validation.
 */
package com.brinevia.geekacademy.model.entity;

import java.io.Serializable;

public class FavouriteItemData implements Serializable {

    private String id;
    private String title;
    /**
     * Snake-case field names carry over into the accessor names, for example getMain_cat and
     * setFinish_lession_count.
     */
    private String main_cat;
    private String uri;
    /**
     * Both lesson counts are stored as Strings, so callers must parse them before comparing or
     * computing with them.
     */
    private String finish_lession_count;
    private String lession_count;
    /**
     * Field for the image value; HistoryData names the same kind of field img_uri instead.
     */
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMain_cat() {
        return main_cat;
    }

    public void setMain_cat(String main_cat) {
        this.main_cat = main_cat;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getFinish_lession_count() {
        return finish_lession_count;
    }

    public void setFinish_lession_count(String finish_lession_count) {
        this.finish_lession_count = finish_lession_count;
    }

    public String getLession_count() {
        return lession_count;
    }

    public void setLession_count(String lession_count) {
        this.lession_count = lession_count;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
