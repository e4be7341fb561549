/*
 * Plain bean for one history entry, with seven String fields and plain accessors; unlike
 * FavouriteItemData it is not Serializable and names its image field img_uri.
 */
package com.brinevia.geekacademy.model.entity;

public class HistoryData {

    /**
     * Its accessors keep the snake-case name as getImg_uri and setImg_uri.
     */
    private String img_uri;
    /**
     * Both counts are Strings, so parse them first before comparing or doing arithmetic on them.
     */
    private String finish_lession_count;
    private String lession_count;
    private String main_cat;
    private String title;
    private String uri;
    private String id;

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

    public String getImg_uri() {
        return img_uri;
    }

    public void setImg_uri(String img_uri) {
        this.img_uri = img_uri;
    }
}
