/*
 * Realm-stored record of one downloaded course: title, icon, count text, image, course id and its
 * downloaded items. Realm stores items only through dataDB. The datas list and downloadedCounts
 * are marked @Ignore, so they exist only in memory and come back empty or 0 after a reload. The
 * deprecated URI field has no @Ignore, so it is still a stored column.
 */
package com.brinevia.geekacademy.model.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@RealmClass
public class CourseDownload extends RealmObject implements Serializable {
    private String courseDownloadedTitle;//下载课程的标题
    /**
     * Stored as text, separate from downloadedCounts, which is the in-memory number.
     */
    private String courseCounts;
    private String courseDownloadedIcon;//下载课程的Icon
    @Deprecated
    private String courseDownloadedUri;
    /**
     * The only item list Realm stores; null until setDataDB assigns one.
     */
    private RealmList<CourseDownloadItemData> dataDB;
    /**
     * Not a Realm column, so items placed here alone are gone when the object is read back from
     * the database.
     */
    @Ignore
    private List<CourseDownloadItemData> datas = new ArrayList<>();

    /**
     * An int course id, the same type CourseDownloadItemData uses for its cid.
     */
    private int cid;
    private String image;
    /**
     * Reset to 0 whenever the object is loaded from Realm, so it has to be filled in again after
     * each load.
     */
    @Ignore
    private int downloadedCounts;//不用realm持久化

    public String getCourseDownloadedTitle() {
        return courseDownloadedTitle;
    }

    public void setCourseDownloadedTitle(String courseDownloadedTitle) {
        this.courseDownloadedTitle = courseDownloadedTitle;
    }

    public String getCourseCounts() {
        return courseCounts;
    }

    public void setCourseCounts(String courseCounts) {
        this.courseCounts = courseCounts;
    }

    public String getCourseDownloadedIcon() {
        return courseDownloadedIcon;
    }

    public void setCourseDownloadedIcon(String courseDownloadedIcon) {
        this.courseDownloadedIcon = courseDownloadedIcon;
    }

    @Deprecated
    public String getCourseDownloadedUri() {
        return courseDownloadedUri;
    }

    @Deprecated
    public void setCourseDownloadedUri(String courseDownloadedUri) {
        this.courseDownloadedUri = courseDownloadedUri;
    }

    public List<CourseDownloadItemData> getDatas() {
        return datas;
    }

    public void setDatas(List<CourseDownloadItemData> datas) {
        this.datas = datas;
    }

    public RealmList<CourseDownloadItemData> getDataDB() {
        return dataDB;
    }

    public void setDataDB(RealmList<CourseDownloadItemData> dataDB) {
        this.dataDB = dataDB;
    }

    public int getDownloadedCounts() {
        return downloadedCounts;
    }

    public void setDownloadedCounts(int downloadedCounts) {
        this.downloadedCounts = downloadedCounts;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }
}
