/*
 * Course list item stored by Realm as a RealmObject. Most course attributes, counts and flags
 * included, are stored as strings, and downloadedCount is the only persisted int. The @Ignore
 * fields hold expanded, item-type, edit and selection state in memory only. They are never written
 * to Realm, so an object read back from the database starts with their default values.
 */
package com.brinevia.geekacademy.model.entityV3;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

@RealmClass
public class CourseItemData extends RealmObject {

    /**
     * Numeric values such as level, lesson_count and study_num are strings here, so any comparison
     * or arithmetic needs parsing by the caller.
     */
    private String cid;              //课程id
    private String level;            //课程等级（3：中级）
    private String lesson_count;     //课程课节数
    private String is_free;          //是否免费课程
    private String study_num;        //学习人数
    private String time;             //课程课节总时长
    private String is_fav;           //是否订阅了该课程
    private String title;            //课程标题
    private String img;              //课程大图

    /**
     * Kept as text like the other counts; last_seq carries a number in string form.
     */
    private String finish_lession_count; // 完成的课程数
    private String last_seq; // 最新更新的课程位置，数字

    /**
     * The only numeric persisted field; it reads 0 for an item that never had it set.
     */
    private int downloadedCount;
    /**
     * The three time values are raw strings with no format enforced here, stored exactly as the
     * setters receive them.
     */
    private String created_at;
    private String visit_at;
    private String fav_at;

    @Ignore
    private boolean isExpanded = false; // 是否展开
    @Ignore
    private int itemType; // 列表项类型
    @Ignore
    private boolean isEdited;  //是否处于编辑状态
    @Ignore
    private boolean isSelected;


    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLesson_count() {
        return lesson_count;
    }

    public void setLesson_count(String lesson_count) {
        this.lesson_count = lesson_count;
    }

    public String getIs_free() {
        return is_free;
    }

    public void setIs_free(String is_free) {
        this.is_free = is_free;
    }

    public String getStudy_num() {
        return study_num;
    }

    public void setStudy_num(String study_num) {
        this.study_num = study_num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFinish_lession_count() {
        return finish_lession_count;
    }

    public void setFinish_lession_count(String finish_lession_count) {
        this.finish_lession_count = finish_lession_count;
    }

    public String getLast_seq() {
        return last_seq;
    }

    public void setLast_seq(String last_seq) {
        this.last_seq = last_seq;
    }

    public int getDownloadedCount() {
        return downloadedCount;
    }

    public void setDownloadedCount(int downloadedCount) {
        this.downloadedCount = downloadedCount;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setIsExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isEdited() {
        return isEdited;
    }

    public void setIsEdited(boolean isEdited) {
        this.isEdited = isEdited;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getFav_at() {
        return fav_at;
    }

    public void setFav_at(String fav_at) {
        this.fav_at = fav_at;
    }

    public String getVisit_at() {
        return visit_at;
    }

    public void setVisit_at(String visit_at) {
        this.visit_at = visit_at;
    }
}
