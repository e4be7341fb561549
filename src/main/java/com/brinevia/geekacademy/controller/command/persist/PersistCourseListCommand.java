/*
 * Caches course lists in the default Realm, keyed by their "uri" field, and answers each request
 * by posting an event. run() reads an int "method" from the request Bundle: 0 stores the
 * CourseList held under "data", 1 looks up the list whose uri is the String held under "data", and
 * 2 deletes every stored list. Storing copies the plain getData/getItems lists of the input into
 * the Realm-managed getDataDB/getItemsDB lists. Reading does the reverse through copyCourseList
 * and then passes the copy through DownloadCountHelper.bindListCounts before posting it. Failures
 * are logged and handed to postException.
 */
package com.brinevia.geekacademy.controller.command.persist;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.controller.command.BaseDBGreekCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.CourseList;
import com.brinevia.geekacademy.model.entity.CourseListData;
import com.brinevia.geekacademy.model.entity.CourseListItemData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class PersistCourseListCommand extends BaseDBGreekCommand {

    @Override
    protected void insert(Realm realm, Object o) {
        insertCourseList(realm, (CourseList) o);
    }

    @Override
    public Object copy(Object o) {
        return copyCourseList((CourseList) o);
    }

    @Override
    protected void clear(Realm realm, Object o) {
        clearCourseLists(realm, (CourseList) o);
    }

    @Override
    public String getAction() {
        return PersistCourseListCommand.class.getCanonicalName();
    }

    @Override
    public synchronized void run(Context context, GreekRequest request) {
        Realm realm = null;
        try {
            Bundle params = request.getParams();

            // The method codes here are plain values 0, 1 and 2, not bit flags; any other value
            // matches no case, and the Realm is only opened and closed.
            int method = params.getInt("method");
            realm = Realm.getDefaultInstance();
            switch (method) {
                case 0:
                    // The same "data" key holds a Serializable CourseList for inserts and a String
                    // uri for queries, so the caller must fill it to match the method.
                    insertCourseList(realm, (CourseList) params.getSerializable("data"));
                    break;
                case 1:
                    queryCourseList(realm, params.getString("data"));
                    break;
                case 2:
                    clearCourseLists(realm, null);
                    break;
            }
        } catch (Throwable e) {
            // Catching Throwable also covers ClassCastException from a wrong "data" type and
            // NullPointerException from missing input; each is logged and posted, not rethrown.
            JkLogger.errorThrowable(Developer.TIANXI, Module.PERSIST, e);
            postException(e);
        } finally {
            closeRealm(realm);
        }
    }

    /**
     * All three tables are emptied whatever list was passed in, so one clear removes the cached
     * lists for every uri together with their groups and items.
     */
    protected void clearCourseLists(Realm realm, CourseList data) {
        realm.beginTransaction();
        realm.clear(CourseList.class);
        realm.clear(CourseListData.class);
        realm.clear(CourseListItemData.class);
        realm.commitTransaction();
        deleteRecord();
    }

    private void queryCourseList(Realm realm, String uri) {
        realm.beginTransaction();
        // Matches the stored uri exactly; only the first matching list is reported, even when
        // several inserts have stored the same uri.
        RealmResults<CourseList> res = realm.where(CourseList.class).equalTo("uri", uri).findAll();
        int size = res.size();

        JkLogger.logDebug(Developer.TIANXI, Module.PERSIST, "PersistCourseListCommand queryData size:" + size);
        realm.commitTransaction();
        if (size > 0) {
            // The copy is taken before the Realm is closed in run(), and the helper's return value
            // replaces it, so receivers get the list with counts bound.
            CourseList CourseList = copyCourseList(res.get(0));
            CourseList = DownloadCountHelper.bindListCounts(realm, CourseList);
            postQueryResult(CourseList);
        } else {
            JkLogger.logNotice(Developer.TIANXI, Module.PERSIST, "courselist query results is null");
            // A missing uri is still answered by a query event whose result is null.
            postQueryResult(null);
        }
    }

    /**
     * Reads the input's getData() and getItems() lists, which must be non-null, and rebuilds them
     * as Realm objects linked through getDataDB() and getItemsDB(); every String passes through
     * emptyToDefault before it is stored.
     */
    protected void insertCourseList(Realm realm, CourseList data) {
        realm.beginTransaction();
        CourseList courseList = realm.createObject(CourseList.class);

        courseList.setAuth_level(emptyToDefault(data.getAuth_level()));
        courseList.setBackground(emptyToDefault(data.getBackground()));
        courseList.setUri(emptyToDefault(data.getUri()));
        courseList.setCode(emptyToDefault(data.getCode()));
        courseList.setExpires(emptyToDefault(data.getExpires()));
        courseList.setFormat(emptyToDefault(data.getFormat()));
        courseList.setStatus(emptyToDefault(data.getStatus()));
        courseList.setVersion(emptyToDefault(data.getVersion()));

        //courseList_data
        int data_size = data.getData().size();
        // Each group is created as its own Realm object, filled, and given its items before it is
        // linked to the list; for example, 2 groups with 3 items each create 1 + 2 + 6 = 9 objects
        // in one transaction.
        for (int j = 0; j < data_size; j++) {
            CourseListData course_data = data.getData().get(j);
            CourseListData cd = realm.createObject(CourseListData.class);
            cd.setCount(emptyToDefault(course_data.getCount()));
            cd.setNext_uri(emptyToDefault(course_data.getNext_uri()));
            cd.setPage_count(emptyToDefault(course_data.getPage_count()));
            cd.setSort_id(emptyToDefault(course_data.getSort_id()));
            cd.setTitle(emptyToDefault(course_data.getTitle()));

            //course_item
            int size = course_data.getItems().size();
            for (int i = 0; i < size; i++) {
                CourseListItemData item_data = course_data.getItems().get(i);
                CourseListItemData course = realm.createObject(CourseListItemData.class);
                course.setAvaiable_time(emptyToDefault(item_data.getAvaiable_time()));
                course.setDescription(emptyToDefault(item_data.getDescription()));
                course.setId(emptyToDefault(item_data.getId()));//id
                course.setIs_free(emptyToDefault(item_data.getIs_free()));
                course.setImage(emptyToDefault(item_data.getImage()));
                course.setIssue(emptyToDefault(item_data.getIssue()));
                course.setLevel(emptyToDefault(item_data.getLevel()));
                course.setLevel_name(emptyToDefault(item_data.getLevel_name()));
                course.setMain_cat(emptyToDefault(item_data.getMain_cat()));
                course.setMinute(emptyToDefault(item_data.getMinute()));
                course.setProcess(emptyToDefault(item_data.getProcess()));
                course.setRank(emptyToDefault(item_data.getRank()));
                course.setRecommend(emptyToDefault(item_data.getRecommend()));
                course.setScreen1(emptyToDefault(item_data.getScreen1()));
                course.setScreen2(emptyToDefault(item_data.getScreen2()));
                course.setScreen3(emptyToDefault(item_data.getScreen3()));
                course.setScreen4(emptyToDefault(item_data.getScreen4()));
                course.setStudied(emptyToDefault(item_data.getStudied()));
                course.setTitle(emptyToDefault(item_data.getTitle()));
                course.setUri(emptyToDefault(item_data.getUri()));

                // Adding to the managed list links the item to this group; an item that is never
                // added would stay in the table without being linked to any group.
                cd.getItemsDB().add(course);
            }
            courseList.getDataDB().add(cd);

        }

        realm.commitTransaction();
        JkLogger.logDebug(Developer.TIANXI, Module.CONTROLLER, "PersistCourseListCommand insertData successfully");
        // This event is built and posted directly, with operation 0 matching the method code for
        // insert, after the commit succeeds.
        PersistCourseListEvent event = new PersistCourseListEvent();
        event.setOperation(0);
        event.setState(0);
        postEvent(event);
    }

    @Override
    public SimpleStateEvent createEvent() {
        return new PersistCourseListEvent();
    }

    /**
     * Produces a plain, non-Realm CourseList whose nested groups and items are rebuilt as
     * ArrayLists, so the result can be used after the Realm closes.
     */
    public CourseList copyCourseList(CourseList from) {
        CourseList courseList = new CourseList();
        courseList.setAuth_level(emptyToDefault(from.getAuth_level()));
        courseList.setBackground(emptyToDefault(from.getBackground()));
        courseList.setCode(emptyToDefault(from.getCode()));
        courseList.setExpires(emptyToDefault(from.getExpires()));
        courseList.setFormat(emptyToDefault(from.getFormat()));
        courseList.setStatus(emptyToDefault(from.getStatus()));
        courseList.setUri(emptyToDefault(from.getUri()));
        courseList.setVersion(emptyToDefault(from.getVersion()));
        // The copy reads the Realm-side getDataDB() and getItemsDB() lists and fills the plain
        // setData and setItems lists, the reverse of what insertCourseList does.
        int j_size = from.getDataDB().size();
        List<CourseListData> dataListList = new ArrayList<CourseListData>();
        for (int j = 0; j < j_size; j++) {
            CourseListData courseListData = new CourseListData();
            CourseListData courseListData_db = from.getDataDB().get(j);

            // Only the top-level fields pass through emptyToDefault here; group and item values
            // are copied exactly as stored, which insertCourseList has already normalised.
            courseListData.setCount(courseListData_db.getCount());
            courseListData.setNext_uri(courseListData_db.getNext_uri());
            courseListData.setPage_count(courseListData_db.getPage_count());
            courseListData.setSort_id(courseListData_db.getSort_id());
            courseListData.setTitle(courseListData_db.getTitle());

            List<CourseListItemData> courseListData_db_items = new ArrayList<>();
            for (CourseListItemData item_db : courseListData_db.getItemsDB()) {
                CourseListItemData courseListItem = new CourseListItemData();
                courseListItem.setAvaiable_time(item_db.getAvaiable_time());
                courseListItem.setDescription(item_db.getDescription());
                courseListItem.setId(item_db.getId());
                courseListItem.setImage(item_db.getImage());
                courseListItem.setIs_free(item_db.getIs_free());
                courseListItem.setIssue(item_db.getIssue());
                courseListItem.setLevel(item_db.getLevel());
                courseListItem.setLevel_name(item_db.getLevel_name());
                courseListItem.setMain_cat(item_db.getMain_cat());
                courseListItem.setMinute(item_db.getMinute());
                courseListItem.setProcess(item_db.getProcess());
                courseListItem.setRank(item_db.getRank());
                courseListItem.setRecommend(item_db.getRecommend());
                courseListItem.setScreen1(item_db.getScreen1());
                courseListItem.setScreen2(item_db.getScreen2());
                courseListItem.setScreen3(item_db.getScreen3());
                courseListItem.setScreen4(item_db.getScreen4());
                courseListItem.setStudied(item_db.getStudied());
                courseListItem.setTitle(item_db.getTitle());
                courseListItem.setUri(item_db.getUri());
                courseListData_db_items.add(courseListItem);
            }
            // A group without stored items still gets an empty list rather than null.
            courseListData.setItems(courseListData_db_items);
            dataListList.add(courseListData);
        }
        courseList.setData(dataListList);
        return courseList;
    }

    public static class PersistCourseListEvent extends SimplePersistStateEvent<CourseList> {
        private static final long serialVersionUID = -8930505025700753626L;
    }
}
