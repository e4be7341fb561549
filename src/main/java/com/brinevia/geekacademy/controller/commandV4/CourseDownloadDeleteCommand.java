/*
 * Deletes downloaded course records and their files from the local Realm database, with no network
 * call. Bundle keys choose between four modes: clear everything, remove chosen items of one
 * course, remove one whole course, or remove several courses. All Realm changes run inside one
 * transaction that is committed on success and cancelled on any exception. fetchData always
 * returns null.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.cache.ImageCacheManager;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.model.entity.CourseDownload;
import com.brinevia.geekacademy.model.entity.CourseDownloadItemData;
import com.brinevia.geekacademy.model.entityV3.DataResponse;
import com.brinevia.platform.utils.FileUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * 区分: <br>
 * 1 删除我的课程 针对整个课程 key_course_tile   <br>
 * 2 删除弹框 针对多门课程 COURSE_TILE_ARRAY_KEY 并且 COURSE_TILE_KEY 为空 <br>
 * 3 删除单个课程 针对当前课程下的某一些课程项  key_course_tile COURSE_ITEM_TILE_ARRAY_KEY
 */
public class CourseDownloadDeleteCommand extends AbstractNetworkCommand {


    /**
     * 下载的Key 单个课程下载的Tile
     */

    public static final String COURSE_TILE_KEY = "key_course_tile";


    /**
     * Array of course titles, read only when COURSE_TILE_KEY is empty.
     */
    public static final String COURSE_TILE_ARRAY_KEY = "key_course_tile_array";

    /**
     * Item titles within the course named by COURSE_TILE_KEY; if this is empty, the whole course
     * is deleted.
     */
    public static final String COURSE_ITEM_TILE_ARRAY_KEY = "key_course_item_tile_array";


    @Override
    public DataResponse<?> fetchData(Context context, Request request) throws NetworkException {

        Bundle bundle = request.getBundle();
        Realm r = Realm.getDefaultInstance();
        // The transaction starts before any branch runs, so a null bundle just commits an empty
        // transaction.
        r.beginTransaction();
        try {
            if (bundle != null) {
                String tile = bundle.getString(COURSE_TILE_KEY);
                final String[] tileArray = bundle.getStringArray(COURSE_TILE_ARRAY_KEY);
                final String[] itemTileArray = bundle.getStringArray(COURSE_ITEM_TILE_ARRAY_KEY);
                if (!TextUtils.isEmpty(tile)) {
                    // The value "*" for the course key selects the clear-all mode.
                    if ("*".equals(tile)) { //清空
                        deleteAllCourses(r);
                    } else { //单个课程下载 整个课程下载
                        if (itemTileArray != null && itemTileArray.length > 0) {
                            deleteCourseItems(r, tile, itemTileArray);
                        } else {//删除一门课程的全部
                            deleteCourse(r, tile);
                        }
                    }
                } else {
                    // A null or empty array with an empty course key leaves nothing deleted.
                    if (tileArray != null && tileArray.length > 0) {
                        deleteCourses(r, tileArray);
                    }
                }
            }
            r.commitTransaction();

        } catch (Exception e) {
            // On any exception the Realm changes made in this call are rolled back rather than
            // committed.
            e.printStackTrace();
            r.cancelTransaction();
        }

        // Reached on both paths, because the catch does not rethrow.
        r.close();
        return null;
    }


    /**
     * Looks up the course by title and reads the item list from the first match, so at least one
     * matching course is assumed.
     */
    public void deleteCourseItems(Realm realm, String courseTile, String[] itemTileArray) {
        RealmResults<CourseDownload> result = realm.where(CourseDownload.class).
                equalTo("courseDownloadedTitle", courseTile).findAll();
        RealmQuery<CourseDownloadItemData> itemQuery = result.first().getDataDB().where();
        // Chains the conditions with or between them but not after the last one, so ["a","b","c"]
        // becomes a or b or c.
        for (int i = 0; i < itemTileArray.length; i++) {
            itemQuery.equalTo("itemCourseDownloadedTitle", itemTileArray[i]);
            if (i != itemTileArray.length - 1) {
                itemQuery.or();
            }
        }
        RealmResults<CourseDownloadItemData> itemDataList = itemQuery.findAll();
        CourseDownloadItemData courseItem = null;
        // Deletes each matched item's file from disk before the rows are removed.
        for (int i = itemDataList.size() - 1; i >= 0; i--) {
            courseItem = itemDataList.get(i);
            String courseTitle = courseItem.getItemCourseDownloadedTitle();
            String filePath = courseItem.getItemCourseDownloadedFile();
            FileUtils.deleteFile(filePath);
            JkLogger.logInfoOutput(Developer.TIANXI, Module.PERSIST, "delete course：" + courseTitle);
        }
        // Removes the matched item objects from the Realm; the parent course is then dropped if it
        // has no items left.
        itemDataList.clear();
        deleteCourseIfEmpty(realm, courseTile);
    }

    /**
     * Checks only the first course with this title and removes every match when that course's item
     * list is empty.
     */
    private void deleteCourseIfEmpty(Realm realm, String courseTile) {
        RealmResults<CourseDownload> result = realm.where(CourseDownload.class).
                equalTo("courseDownloadedTitle", courseTile).findAll();
        if (result != null && result.size() > 0) {
            CourseDownload courseDownload = result.first();
            RealmList<CourseDownloadItemData> itemDataList = courseDownload.getDataDB();
            if (itemDataList.isEmpty()) {
                result.clear();
            }
        }
    }

    /**
     * For every course with this title, deletes each item's file and empties its item list, then
     * removes the course rows.
     */
    public void deleteCourse(Realm realm, String courseTile) {
        RealmResults<CourseDownload> result = realm.where(CourseDownload.class).
                equalTo("courseDownloadedTitle", courseTile).findAll();
        for (int index = result.size() - 1; index >= 0; index--) {
            CourseDownload courseDownload = result.get(index);
            RealmList<CourseDownloadItemData> itemDataList = courseDownload.getDataDB();
            CourseDownloadItemData courseItem = null;
            for (int i = itemDataList.size() - 1; i >= 0; i--) {
                courseItem = itemDataList.get(i);
                String courseTitle = courseItem.getItemCourseDownloadedTitle();
                String filePath = courseItem.getItemCourseDownloadedFile();
                FileUtils.deleteFile(filePath);
                JkLogger.logInfoOutput(Developer.TIANXI, Module.PERSIST, "delete course：" + courseTitle);
            }
            itemDataList.clear();
        }
        result.clear();
        deleteCourseIfEmpty(realm, courseTile);
    }

    /**
     * Applies deleteCourse to each title in turn, all within the caller's transaction.
     */
    public void deleteCourses(Realm realm, String[] tileArray) {
        for (String tittle : tileArray) {
            deleteCourse(realm, tittle);
        }
    }

    /**
     * Deletes the file of every item in the Realm, clears the external disk image cache, then
     * removes all item and course objects.
     */
    public void deleteAllCourses(Realm realm) {
        RealmResults<CourseDownloadItemData> itemDataList = realm.allObjects(CourseDownloadItemData.class);
        CourseDownloadItemData courseItem = null;
        for (CourseDownloadItemData cdd : itemDataList) {
            courseItem = cdd;
            String filePath = courseItem.getItemCourseDownloadedFile();
            FileUtils.deleteFile(filePath);
        }
        ImageCacheManager.getExternalDiskCache().clear();

        itemDataList.clear();
        realm.allObjects(CourseDownload.class).clear();
    }

}
