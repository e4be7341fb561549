/*
 * Keeps the downloaded-course list in Realm and matches it against the video files on disk. A
 * request bundle carries a "method" int that picks one OP_ code, and a "data" payload that is a
 * single course, a lesson list or a "course::lesson" string. run opens the default Realm,
 * dispatches to one private operation and closes the Realm in finally. Each operation does its
 * reads and writes inside a Realm transaction, and most then post an event with the outcome.
 * Finished lesson records hold a file path and state "1", and several operations reset records
 * whose files are gone or copy those files into the external disk cache.
 */
package com.brinevia.geekacademy.controller.command.persist;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.cache.ImageCacheManager;
import com.brinevia.geekacademy.component.realm.RealmManager;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.controller.command.BaseDBGreekCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.CourseDetailListEvent;
import com.brinevia.geekacademy.controller.event.ScanAndMoveFileEvent;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.CourseDownload;
import com.brinevia.geekacademy.model.entity.CourseDownloadItemData;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.platform.utils.FileUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 对下载列表的数据进行持久化操作（插入、查询、删除、更新状态）<br/>
 * INPUT:<br/>
 * CourseDownload或List<CourseDownload>、MethodOI、（课程标题）<br/>
 * OUTPUT:<br/>
 * List<CourseDownload>
 */
public class PersistDownloadCommand extends BaseDBGreekCommand {

    /**
     * Casts the params to a course list and returns detached copies through cloneCourses; a param
     * of any other type fails with a ClassCastException.
     */
    @Override
    public Object transform(Object params) {
        return cloneCourses((List<CourseDownload>) params);
    }

    /**
     * Operation codes read from the bundle's "method" int. The insert, query, delete and move
     * operations tag their events with their own code, the lesson-state sync tags its
     * CourseDetailListEvent with 1 and the undownloaded filter with 7, and update and clean post
     * nothing.
     */
    public static final int OP_INSERT = 0;
    public static final int OP_QUERY = 1;
    @Deprecated
    public static final int OP_DELETE_COURSE_FILES = 2;
    public static final int OP_UPDATE = 3;
    @Deprecated
    public static final int OP_DELETE_LESSON = 4;
    public static final int OP_SYNC_LESSON_STATE = 5;
    public static final int OP_DELETE_COURSE = 6;
    public static final int OP_FILTER_DOWNLOADED = 7;
    public static final int OP_CLEAN_INVALID = 8;
    public static final int OP_MOVE_FILES = 9;

    /**
     * Bundle key read only by OP_MOVE_FILES: true, which is also the default when the key is
     * absent, selects finished records whose path contains "/data"; false selects paths containing
     * "/storage" or "/mnt".
     */
    public static final String KEY_INTERNAL_TO_EXTERNAL = "internal2external";

    @Override
    public String getAction() {
        return PersistDownloadCommand.class.getCanonicalName();
    }

    @Override
    public void run(Context context, final GreekRequest request) {
        // Declared outside the try so that finally can close it whatever happens; if
        // getDefaultInstance itself throws, closeRealm receives null.
        Realm realm = null;
        try {
            Bundle gr = request.getParams();
            // The payload's runtime type decides which one local is filled; the other two stay
            // null. Any List is taken as lessons without checking its element type, and an
            // operation given the wrong kind of payload works on null.
            Serializable data = gr.getSerializable("data");
            CourseDownload course = null;
            String lessonTitle = null;
            List<CourseDetailV3.Lesson> lessons = null;
            if (data instanceof CourseDownload) {
                course = (CourseDownload) data;
            } else if (data instanceof List<?>) {
                lessons = (List<CourseDetailV3.Lesson>) data;
            } else if (data instanceof String) {
                lessonTitle = (String) data;
            }

            // Bundle.getInt returns 0 when "method" is missing, which selects OP_INSERT.
            int method = gr.getInt("method");

            realm = Realm.getDefaultInstance();
            String courseTitle = null;

            switch (method) {
                case OP_INSERT:// 插入数据
                    insertCourse(realm, course);
                    break;
                case OP_QUERY:
                    // An empty or missing "key" queries every course; the "query" int is not used
                    // for filtering and is only echoed back in the event.
                    String title = gr.getString("key");
                    int queryState = gr.getInt("query");
                    queryCourses(realm, title, queryState);
                    break;
                case OP_DELETE_COURSE_FILES:// 删除数据
                    deleteCourseFiles(realm, course);
                    break;
                case OP_DELETE_LESSON:
                    deleteLesson(realm, lessonTitle);
                    break;
                case OP_UPDATE: // 更新数据
                    updateCourse(realm, course);
                    break;
                case OP_SYNC_LESSON_STATE:
                    updateLessonDownloadStates(realm, lessons);
                    break;
                case OP_DELETE_COURSE:
                    courseTitle = gr.getString("course_title");
                    // An empty title or "*" in any letter case wipes all records, all lesson files
                    // and the whole disk cache instead of one course.
                    if (TextUtils.isEmpty(courseTitle) || "*".equalsIgnoreCase(courseTitle)) {
                        deleteAllData(realm);
                    } else {
                        deleteCourseByTitle(realm, courseTitle);
                    }
                    break;
                case OP_FILTER_DOWNLOADED:
                    filterUndownloadedLessons(realm, lessons);
                    break;
                case OP_CLEAN_INVALID:
                    cleanInvalidCache(realm);
                    break;
                case OP_MOVE_FILES:
                    moveFiles(realm, gr.getBoolean(KEY_INTERNAL_TO_EXTERNAL, true));
                    // A code with no case opens and closes the Realm and does nothing else.
                    break;
            }
        } catch (Throwable e) {
            // Every throwable from the dispatch or an operation ends here: it is logged and handed
            // to RealmManager.handleMigrationError, and no event is posted on this path.
            JkLogger.errorThrowable(Developer.TIANXI, Module.CONTROLLER, e);
            RealmManager.handleMigrationError(e);
        } finally {
            super.closeRealm(realm);
        }
    }

    /**
     * Copies the stored state of the first record with the same title onto each lesson object,
     * which changes the caller's list in place. A lesson with no record keeps the state it already
     * had, and the mutated list is then handed to the event.
     */
    private void updateLessonDownloadStates(Realm realm, List<CourseDetailV3.Lesson> courseDetailData) {
        realm.beginTransaction();
        RealmResults<CourseDownloadItemData> results;
        for (CourseDetailV3.Lesson item : courseDetailData) {
            results = realm.where(CourseDownloadItemData.class).
                    equalTo("itemCourseDownloadedTitle", item.getTitle()).findAll();
            // Example: a lesson "Intro" with one record in state "1" leaves with download state
            // "1"; a lesson with no record is left unchanged.
            if (results.size() != 0) {
                //非0，表示已经下载过
                item.setDownloadState(results.first().getItemCourseDownloadedState());
            }
        }
        realm.commitTransaction();
        JkLogger.logMessage(Developer.TIANXI, Module.CONTROLLER,
                "下载信息持久化操作正确");
        CourseDetailListEvent event = new CourseDetailListEvent();
        event.setData(courseDetailData);
        event.setFrom("db");
        event.setOperation(1);
        postEvent(event);
    }

    /**
     * Collects the lessons that still need downloading: those with no record, and those whose
     * state is "0" after checking the disk. Any state other than "0" and "1" is copied onto the
     * lesson and keeps it out of the list.
     */
    private void filterUndownloadedLessons(Realm realm, List<CourseDetailV3.Lesson> courseDetailData) {
        realm.beginTransaction();
        RealmResults<CourseDownloadItemData> results;
        CourseDownloadItemData item;
        List<CourseDetailV3.Lesson> lessons = new ArrayList<>();
        for (CourseDetailV3.Lesson lesson : courseDetailData) {
            results = realm.where(CourseDownloadItemData.class).
                    equalTo("itemCourseDownloadedTitle", lesson.getTitle()).findAll();
            if (results.size() == 0) {
                // 没有下载记录
                lessons.add(lesson);
            } else {
                item = results.first();
                if ("1".equals(item.getItemCourseDownloadedState())) {
                    // An empty path, as left by the reset and delete operations, gives a File that
                    // does not exist, so such a record counts as missing.
                    if (new File(item.getItemCourseDownloadedFile()).exists()) {
                        lesson.setDownloadState("1");
                    } else {
                        lesson.setDownloadState("0");
                        // Written under the open transaction, so once the commit is done later
                        // queries also see this lesson as not downloaded.
                        item.setItemCourseDownloadedState("0");
                        //下载完了，文件却没了  丢到未下载列表
                    }
                } else {
                    lesson.setDownloadState(item.getItemCourseDownloadedState());
                }
                // Example: a record in state "1" whose file was deleted is reset just above, so
                // the lesson lands here in state "0" and is added to the list.
                if ("0".equals(lesson.getDownloadState())) {
                    lessons.add(lesson);
                }
            }
        }
        realm.commitTransaction();
        JkLogger.logMessage(Developer.TIANXI, Module.CONTROLLER,
                "下载信息持久化操作正确");
        CourseDetailListEvent event = new CourseDetailListEvent();
        event.setData(lessons);
        event.setFrom("db");
        event.setOperation(7);
        postEvent(event);
    }

    /**
     * Synchronized on this command instance. The results are read between begin and commit, then
     * copied by cloneCourses before the event is posted, so the posted data no longer depends on
     * the Realm that run closes afterwards. When nothing matches, setResult is not called.
     */
    private synchronized void queryCourses(Realm realm, String title, int queryState) {
        RealmResults<CourseDownload> courses;
        realm.beginTransaction();
        if (TextUtils.isEmpty(title)) {
            courses = realm.allObjects(CourseDownload.class);
        } else {
            courses = realm.where(CourseDownload.class).equalTo("courseDownloadedTitle", title).findAll();
        }
        realm.commitTransaction();

        int count = courses.size();

        JkLogger.logMessage(Developer.TIANXI, Module.CONTROLLER,
                "PersistMainCommand queryData successfully");

        // 发送一个PersistDownloadEvent返回数据
        PersistDownloadEvent event = new PersistDownloadEvent();
        event.setState(0);
        event.setOperation(OP_QUERY);
        // Echoes the caller's "query" value so the receiver can tell which request this result
        // answers.
        event.setQueryState(queryState);
        if (count > 0) {
            event.setResult(cloneCourses(courses));
        }
        postEvent(event);
    }

    /**
     * Runs three separate transactions in order. First it copies files of records whose path
     * contains "cache/geek_video" into the external disk cache. Second it resets finished records
     * whose file is gone. Third it deletes records with cid below 1 that are not finished. A
     * failed copy batch is swallowed and the first transaction still commits whatever changes were
     * made.
     */
    private void cleanInvalidCache(Realm realm) {
        realm.beginTransaction();
        RealmResults<CourseDownloadItemData> results = realm.allObjects(CourseDownloadItemData.class).where()
                .contains("itemCourseDownloadedFile", "cache/geek_video").findAll();
        // The transaction is cancelled rather than committed when there are no matching records.
        if (results != null && results.size() > 0) {
            try {
                copyFilesToCache(realm, results);
            } catch (Exception e) {
                e.printStackTrace();
            }
            realm.commitTransaction();
        } else {
            realm.cancelTransaction();
        }
        realm.beginTransaction();
        results = realm.where(CourseDownloadItemData.class).
                equalTo("itemCourseDownloadedState", "1").findAll();
        CourseDownloadItemData itemData;
        // Walking from the last index down means that a reset row dropping out of the state "1"
        // results can only shift rows that have already been visited.
        int count = results.size() - 1;
        for (int i = count; i >= 0; i--) {
            itemData = results.get(i);
            if (!new File(itemData.getItemCourseDownloadedFile()).exists()) {
                itemData.setItemCourseDownloadedState("0");
                // Clearing the path makes later existence checks treat this record as missing.
                itemData.setItemCourseDownloadedFile("");
                JkLogger.logMessage(Developer.TIANXI, Module.PERSIST,
                        "清理无效缓存记录：" + itemData.getItemCourseDownloadedTitle());
            }
        }
        realm.commitTransaction();

        realm.beginTransaction();
        // Example: a record with cid 0 in state "0" is deleted, while one with cid 0 in state "1",
        // or with cid 5 in any state, is kept.
        RealmResults<CourseDownloadItemData> clearRes = realm.where(CourseDownloadItemData.class).
                lessThan("cid", 1).
                notEqualTo("itemCourseDownloadedState", "1").findAll();
        count = clearRes.size();
        if (count > 0) {
            // Deletes the matched rows from Realm, not just from the results object.
            clearRes.clear();
            JkLogger.logMessage(Developer.CHAOBIN, Module.PERSIST, "clear old data:count=" + count);
            realm.commitTransaction();
        } else {
            realm.cancelTransaction();
        }
    }

    /**
     * Must run inside a caller's write transaction, because it changes record fields; the callers
     * commit or cancel it. For each record, from last to first, an existing file is copied into
     * the external disk cache, the record is pointed at the copy and the copy is registered in the
     * cache. The return value counts only successful copies. Example: three records, one missing
     * file and one failed copy, returns 1.
     */
    private int copyFilesToCache(Realm realm, RealmResults<CourseDownloadItemData> results) {
        int state = 0;
        CourseDownloadItemData itemData;
        int count = results.size() - 1;
        for (int i = count; i >= 0; i--) {
            itemData = results.get(i);
            File src = new File(itemData.getItemCourseDownloadedFile());
            if (src.exists()) {
                // The same key goes to getFile and to put, so the cache entry and the destination
                // file share one name built from the video directory and the source file name.
                String encodedName = ImageCacheManager.getVideoDirName() + "/" + src.getName();
                File dst = ImageCacheManager.getExternalDiskCache().getFile(encodedName);
                try {
                    FileUtils.copyFile(src, dst);
                    itemData.setItemCourseDownloadedFile(dst.getAbsolutePath());
                    ImageCacheManager.getExternalDiskCache().put(encodedName, dst);
                    state += 1;
                    JkLogger.logMessage(Developer.TIANXI, Module.VIDEO, "copy succeeded:" + dst.getAbsolutePath());
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // On a failed copy the record keeps its old path and state and is not counted.
                    JkLogger.logMessage(Developer.TIANXI, Module.VIDEO, "copy failed:" + e.getLocalizedMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    JkLogger.logMessage(Developer.TIANXI, Module.VIDEO, "copy failed:" + e.getLocalizedMessage());
                }
            } else {
                try {
                    // A missing source file resets the record to not downloaded with an empty path
                    // instead of copying it.
                    itemData.setItemCourseDownloadedState("0");
                    itemData.setItemCourseDownloadedFile("");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return state;
    }

    /**
     * Selects finished records by the storage location in their path and copies their files into
     * the cache through copyFilesToCache. A ScanAndMoveFileEvent is posted from finally on every
     * path. It holds state 0 and the copy count on success, and state 1 and the exception on
     * failure.
     */
    private void moveFiles(Realm realm, boolean internal2external) {
        realm.beginTransaction();
        ScanAndMoveFileEvent event = new ScanAndMoveFileEvent();
        try {
            // These are substrings matched anywhere in the path by contains, not required
            // prefixes.
            String data = "/data";
            String storage = "/storage";
            String mnt = "/mnt";
            RealmQuery<CourseDownloadItemData> query = realm.allObjects(CourseDownloadItemData.class).where()
                    .equalTo("itemCourseDownloadedState", "1");
            if (internal2external) {
                query.contains("itemCourseDownloadedFile", data);
            } else {
                // AND binds tighter than or(), so the finished state is asked again after it.
                query.contains("itemCourseDownloadedFile", storage).
                        or().equalTo("itemCourseDownloadedState", "1").contains("itemCourseDownloadedFile", mnt);
            }
            RealmResults<CourseDownloadItemData> results = query.findAll();
            if (results.size() > 0) {
                // The count can be lower than the number of results when sources are missing or
                // copies fail; the resets and repointed paths are still committed.
                int count = copyFilesToCache(realm, results);
                realm.commitTransaction();
                event.copiedCount = count;
            } else {
                realm.cancelTransaction();
                event.copiedCount = 0;
            }
            event.setState(0);

        } catch (Throwable e) {
            // Discards every path and state change made by this batch before the failure is
            // reported in the event.
            realm.cancelTransaction();
            event.setException(e);
            event.setState(1);
        } finally {
            event.internal2external = internal2external;
            event.setOperation(OP_MOVE_FILES);
            postEvent(event);
        }
    }

    /**
     * Matches stored items to incoming items by title and copies file, state and both sizes.
     * Incoming items with no stored match are not added, and if several incoming items share a
     * title the last one wins. If the course title is not stored, the transaction is cancelled.
     * Example: stored A and B with incoming B and C updates only B. No event is posted.
     */
    private void updateCourse(Realm realm, CourseDownload course) {
        realm.beginTransaction();
        CourseDownload existing = realm.where(CourseDownload.class).
                equalTo("courseDownloadedTitle", course.getCourseDownloadedTitle()).findFirst();
        if (existing == null) {
            realm.cancelTransaction();
            return;
        }
        RealmList<CourseDownloadItemData> itemList1 = existing.getDataDB();
        CourseDownloadItemData itemData1;
        List<CourseDownloadItemData> itemList2 = course.getDatas();
        CourseDownloadItemData itemData2;
        for (int i = 0; i < itemList1.size(); i++) {
            itemData1 = itemList1.get(i);
            for (int j = 0; j < itemList2.size(); j++) {
                itemData2 = itemList2.get(j);
                if (itemData1.getItemCourseDownloadedTitle().equals(itemData2.getItemCourseDownloadedTitle())) {
                    itemData1.setItemCourseDownloadedFile(emptyToDefault(itemData2.getItemCourseDownloadedFile()));
                    itemData1.setItemCourseDownloadedState(emptyToDefault(itemData2.getItemCourseDownloadedState()));
                    itemData1.setFileSize(itemData2.getFileSize());
                    itemData1.setDownloadedSize(itemData2.getDownloadedSize());
                }
            }
        }
        realm.commitTransaction();
    }

    /**
     * Expects a stored course with this title: first() on empty results throws, and run catches
     * and logs that. The lesson files are deleted and every item is reset to "0" with an empty
     * path, but the course and item records stay.
     */
    private void deleteCourseFiles(Realm realm, CourseDownload course) {
        realm.beginTransaction();
        RealmResults<CourseDownload> courses = realm.where(CourseDownload.class).
                equalTo("courseDownloadedTitle", course.getCourseDownloadedTitle()).findAll();
        CourseDownload courseDownload;
        RealmList<CourseDownloadItemData> items;
        CourseDownloadItemData item;
        // 删除文件
        courseDownload = courses.first();
        items = courseDownload.getDataDB();
        for (int j = 0; j < items.size(); j++) {
            item = items.get(j);
            FileUtils.deleteFile(item.getItemCourseDownloadedFile());
            item.setItemCourseDownloadedState("0");
            item.setItemCourseDownloadedFile("");
        }
        realm.commitTransaction();
        JkLogger.logMessage(Developer.TIANXI, Module.CONTROLLER,
                "PersistMainCommand deleteData successfully");
        // 发送一个PersistDownloadEvent
        PersistDownloadEvent event = new PersistDownloadEvent();
        event.setOperation(OP_DELETE_COURSE_FILES);
        event.setState(0);
        postEvent(event);
    }

    /**
     * Removes every course stored under the title together with its item records and their files,
     * all in one transaction. OP_DELETE_COURSE with state 0 is posted even when no course matched.
     */
    private void deleteCourseByTitle(Realm realm, String courseTitle) {
        realm.beginTransaction();
        RealmResults<CourseDownload> courses = realm.where(CourseDownload.class).equalTo("courseDownloadedTitle", courseTitle).findAll();
        CourseDownload courseDownload;
        RealmList<CourseDownloadItemData> items;
        CourseDownloadItemData item;
        int size, count = courses.size() - 1;
        for (int i = count; i >= 0; i--) {
            courseDownload = courses.get(i);
            items = courseDownload.getDataDB();
            size = items.size() - 1;
            // Deleting an object also drops it from the link list, so walking from the end keeps
            // the indexes that are still to be visited valid.
            for (int j = size; j >= 0; j--) {
                item = items.get(j);
                // Read before removeFromRealm, because a deleted Realm object can no longer be
                // accessed.
                String courseTitle1 = item.getItemCourseDownloadedTitle();
                FileUtils.deleteFile(item.getItemCourseDownloadedFile());
                item.removeFromRealm();
                JkLogger.logMessage(Developer.TIANXI, Module.PERSIST,
                        "delete course：" + courseTitle1);
            }
        }
        // Once the items are gone, this removes the matched course rows themselves.
        courses.clear();
        realm.commitTransaction();
        PersistDownloadEvent event = new PersistDownloadEvent();
        event.setOperation(OP_DELETE_COURSE);
        event.setState(0);
        postEvent(event);
    }

    /**
     * Deletes the file of every item record and clears the whole external disk cache, including
     * entries no record points to. It then removes all item and course rows in one transaction.
     */
    private void deleteAllData(Realm realm) {
        realm.beginTransaction();
        RealmResults<CourseDownloadItemData> itemsResults = realm.allObjects(CourseDownloadItemData.class);
        for (CourseDownloadItemData item : itemsResults) {
            FileUtils.deleteFile(item.getItemCourseDownloadedFile());
        }
        ImageCacheManager.getExternalDiskCache().clear();
        itemsResults.clear();
        realm.allObjects(CourseDownload.class).clear();
        realm.commitTransaction();
        PersistDownloadEvent event = new PersistDownloadEvent();
        event.setOperation(OP_DELETE_COURSE);
        event.setState(0);
        postEvent(event);
    }

    /**
     * Expects "course::lesson"; with no "::" the keys[1] access throws, and a course title that is
     * not stored gives a null course that throws. Both are caught in run. Example: "A::B::C"
     * splits into three parts and removes lesson "B" of course "A".
     */
    private void deleteLesson(Realm realm, String data) {
        realm.beginTransaction();
        // 格式：课程标题::课时标题
        String[] keys = data.split("::");
        CourseDownload course = realm.where(CourseDownload.class).
                equalTo("courseDownloadedTitle", keys[0]).findFirst();
        RealmList<CourseDownloadItemData> lessons = course.getDataDB();
        CourseDownloadItemData result = null, lesson;
        for (CourseDownloadItemData aLesson : lessons) {
            lesson = aLesson;
            // No break, so if several lessons share the title the last match is the one removed.
            if (lesson.getItemCourseDownloadedTitle().equals(keys[1]))
                result = lesson;
        }
        if (result != null) {
            // Removing from the course's list first and then from Realm deletes exactly one record
            // and unlinks it.
            lessons.remove(result);
            result.removeFromRealm();
        }
        realm.commitTransaction();
        JkLogger.logMessage(Developer.TIANXI, Module.CONTROLLER,
                "PersistDownloadCommand deleteData successfully");
        // 发送一个PersistDownloadEvent
        PersistDownloadEvent event = new PersistDownloadEvent();
        event.setOperation(OP_DELETE_LESSON);
        event.setState(0);
        postEvent(event);
    }

    /**
     * If the course title is already stored, the image is refreshed and the incoming items are
     * appended only when none of their titles matches a stored item. One overlap blocks the whole
     * batch: stored A and B with incoming C and D appends C and D, but incoming B and C adds
     * nothing. Otherwise a new course is created with all the incoming items.
     */
    private void insertCourse(Realm realm, CourseDownload course) {
        realm.beginTransaction();
        RealmResults<CourseDownload> d = realm.where(CourseDownload.class).
                equalTo("courseDownloadedTitle", course.getCourseDownloadedTitle()).findAll();
        if (d.size() != 0) {
            //非0，表示已经下载过
            CourseDownload result = d.first();
            result.setImage(emptyToDefault(course.getImage()));
            RealmList<CourseDownloadItemData> oldItems = result.getDataDB();
            CourseDownloadItemData oldItem, newItem;
            int oldSize = oldItems.size();
            int newSize = course.getDatas().size(), i;
            boolean hasDownloaded = false;

            // Stops at the first title found in both lists; hasDownloaded then decides whether
            // anything is appended.
            for (int j = 0; j < oldSize; j++) {
                for (i = 0; i < newSize; i++) {
                    oldItem = oldItems.get(j);
                    newItem = course.getDatas().get(i);
                    if (oldItem.getItemCourseDownloadedTitle().equals(
                            newItem.getItemCourseDownloadedTitle())) {
                        hasDownloaded = true;
                        break;
                    }
                }
                if (hasDownloaded) {
                    break;
                }
            }
            if (!hasDownloaded) {
                for (i = 0; i < newSize; i++) {
                    newItem = course.getDatas().get(i);
                    CourseDownloadItemData created = realm.createObject(CourseDownloadItemData.class);
                    created.setItemCourseDownloadedFile(emptyToDefault(newItem.getItemCourseDownloadedFile()));
                    created.setItemCourseDownloadedLength(emptyToDefault(newItem.getItemCourseDownloadedLength()));
                    created.setItemCourseDownloadedState(emptyToDefault(newItem.getItemCourseDownloadedState()));
                    created.setItemCourseDownloadedTitle(emptyToDefault(newItem.getItemCourseDownloadedTitle()));
                    created.setItemCourseDownloadedLocation(emptyToDefault(newItem.getItemCourseDownloadedLocation()));
                    created.setCid(newItem.getCid());
                    created.setSeq(newItem.getSeq());
                    created.setFileSize(newItem.getFileSize());
                    created.setDownloadedSize(newItem.getDownloadedSize());
                    oldItems.add(created);
                }
            }

        } else {
            // Unlike the append branch, this branch sets no file size or downloaded size, so the
            // new records keep whatever values a freshly created object has.
            CourseDownload c = realm.createObject(CourseDownload.class);
            c.setCourseCounts(emptyToDefault(course.getCourseCounts()));
            c.setCourseDownloadedTitle(emptyToDefault(course.getCourseDownloadedTitle()));
            c.setCourseDownloadedUri(emptyToDefault(course.getCourseDownloadedUri()));
            c.setImage(emptyToDefault(course.getImage()));
            CourseDownloadItemData item;
            int size = course.getDatas().size();
            for (int i = 0; i < size; i++) {
                item = course.getDatas().get(i);
                CourseDownloadItemData created = realm.createObject(CourseDownloadItemData.class);
                created.setItemCourseDownloadedFile(emptyToDefault(item.getItemCourseDownloadedFile()));
                created.setItemCourseDownloadedLength(emptyToDefault(item.getItemCourseDownloadedLength()));
                created.setItemCourseDownloadedState(emptyToDefault(item.getItemCourseDownloadedState()));
                created.setItemCourseDownloadedTitle(emptyToDefault(item.getItemCourseDownloadedTitle()));
                created.setItemCourseDownloadedLocation(emptyToDefault(item.getItemCourseDownloadedLocation()));
                created.setCid(item.getCid());
                created.setSeq(item.getSeq());

                c.getDataDB().add(created);
            }
        }
        realm.commitTransaction();
        JkLogger.logMessage(Developer.TIANXI, Module.CONTROLLER,
                "PersistDownloadCommand insertData successfully");
        // 发送一个PersistDownloadEvent
        PersistDownloadEvent event = new PersistDownloadEvent();
        event.setOperation(OP_INSERT);
        event.setState(0);
        postEvent(event);
    }

    @Override
    public SimpleStateEvent createEvent() {
        // The event type this command reports with.
        return new PersistDownloadEvent();
    }

    /**
     * Builds plain objects field by field from each course's Realm-backed getDataDB list and
     * stores them through setDatas, so the copies can be read after the Realm is closed. Icon and
     * downloaded counts are copied as well, only the URI goes through emptyToDefault, and an empty
     * input gives an empty list.
     */
    public List<CourseDownload> cloneCourses(List<CourseDownload> courses) {
        List<CourseDownload> result = new ArrayList<>();
        for (final CourseDownload courseDownload : courses) {
            CourseDownload daoCourse = new CourseDownload();
            daoCourse.setCourseCounts(courseDownload.getCourseCounts());
            daoCourse.setCourseDownloadedIcon(courseDownload.getCourseDownloadedIcon());
            daoCourse.setCourseDownloadedTitle(courseDownload.getCourseDownloadedTitle());
            daoCourse.setCourseDownloadedUri(emptyToDefault(courseDownload.getCourseDownloadedUri()));
            daoCourse.setDownloadedCounts(courseDownload.getDownloadedCounts());
            daoCourse.setImage(courseDownload.getImage());
            List<CourseDownloadItemData> itemsList = new ArrayList<>();
            for (int j = 0; j < courseDownload.getDataDB().size(); j++) {
                CourseDownloadItemData item = courseDownload.getDataDB().get(j);
                CourseDownloadItemData dao = new CourseDownloadItemData();
                dao.setItemCourseDownloadedFile(item.getItemCourseDownloadedFile());
                dao.setItemCourseDownloadedLength(item.getItemCourseDownloadedLength());
                dao.setItemCourseDownloadedLocation(item.getItemCourseDownloadedLocation());
                dao.setItemCourseDownloadedState(item.getItemCourseDownloadedState());
                dao.setItemCourseDownloadedTitle(item.getItemCourseDownloadedTitle());
                dao.setFileSize(item.getFileSize());
                dao.setDownloadedSize(item.getDownloadedSize());
                dao.setCid(item.getCid());
                dao.setSeq(item.getSeq());
                itemsList.add(dao);
            }
            daoCourse.setDatas(itemsList);
            result.add(daoCourse);
        }
        return result;
    }

    private boolean isFileExisting(CourseDownloadItemData item) {
        String path = item.getItemCourseDownloadedFile();
        // True only for a non-empty path whose file exists, so records cleared to "" count as
        // missing.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Event posted by the insert, query, delete and lesson-delete operations; the result list is
     * set only by a query that found courses.
     */
    public static class PersistDownloadEvent extends SimplePersistStateEvent<List<CourseDownload>> {

        private static final long serialVersionUID = -8930505025700753626L;
        /**
         * Copy of the request's "query" int, set only by queryCourses.
         */
        private int queryState;

        public int getQueryState() {
            return queryState;
        }

        public void setQueryState(int queryState) {
            this.queryState = queryState;
        }

    }
}
