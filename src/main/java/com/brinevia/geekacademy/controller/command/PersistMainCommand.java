/*
 * Stores, reads back and clears one Main object tree in Realm, and reports each outcome as a
 * PersistMainEvent. The integer "method" in the request bundle chooses the operation. run opens a
 * Realm instance, dispatches to insertData, queryAll or deleteAll, and closes the instance in
 * finally on every path. Inserting first clears existing Main rows, then writes the Main, MainData
 * and MainItemData levels into the Realm-side lists getDataToDB and getItemsToDB. copyMain goes
 * the other way: it rebuilds a plain object tree into getData and getItems so that results stay
 * readable after the Realm instance is closed.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.Main;
import com.brinevia.geekacademy.model.entity.MainData;
import com.brinevia.geekacademy.model.entity.MainItemData;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class PersistMainCommand extends BaseDBGreekCommand {

    /**
     * Casts the result to Main and returns a plain copy made by copyMain; any other result type
     * fails the cast with ClassCastException.
     */
    @Override
    public Object transform(Object result) {
        Main object = (Main) result;
        return copyMain(object);
    }

    @Override
    public String getAction() {
        return PersistMainCommand.class.getCanonicalName();
    }

    @Override
    public void run(Context appContext, GreekRequest greekRequest) {
        Realm realm = null;
        try {
            // Bundle.getInt returns 0 for a missing "method" key, and 0 selects insert. data may
            // be null for query and delete, because only insertData reads it.
            Bundle bundle = greekRequest.getBundle();
            Main data = (Main)bundle.getSerializable("data");
            int method = bundle.getInt("method");

            realm = Realm.getInstance(appContext);

            // 0: insert, 1: query, 2: delete
            switch (method) {
                case 0:
                    insertData(realm,data);
                    break;
                case 1:
                    queryAll(realm);
                    break;
                case 2:
                    deleteAll(realm);
                    break;
                // Unknown method codes do nothing and post no event.
                default:
                    break;
            }
        } catch (Throwable throwable) {
            // Failures are only logged here and no error event is posted, so listeners get no
            // event for the step that failed.
            JkLogger.error(Enum.Developer.TIANXI, Enum.Module.CONTROLLER, throwable);
        } finally {
            closeRealm(realm);
        }
    }

    /**
     * Removes every Main object inside its own write transaction, then posts an event with
     * operation 2 and state 0. insertData also calls this method, so an insert produces this event
     * before its own.
     */
    private void deleteAll(Realm realm) {
        realm.beginTransaction();
        realm.clear(Main.class);
        realm.commitTransaction();

        JkLogger.info(Enum.Developer.TIANXI, Enum.Module.CONTROLLER, "PersistMainCommand deleteData successfully");

        PersistMainEvent event = new PersistMainEvent();
        event.setOperation(2);
        event.setState(0);
        postEvent(event);
    }

    /**
     * Reads all Main objects and posts operation 1. The result is a copy of the first Main, or is
     * left unset when there are none. The copy is taken while the instance is still open, because
     * run closes it afterwards and managed objects can no longer be read after that.
     */
    private void queryAll(Realm realm) {
        realm.beginTransaction();
        RealmResults<Main> mains = realm.allObjects(Main.class);
        int size = mains.size();
        realm.commitTransaction();

        JkLogger.info(Enum.Developer.TIANXI, Enum.Module.CONTROLLER, "PersistMainCommand queryData successfully");

        PersistMainEvent event = new PersistMainEvent();
        event.setState(0);
        event.setOperation(1);
        if (size > 0) {
            // Only index 0 is returned, so any further Main rows are ignored.
            event.setResult(copyMain(mains.get(0)));
        }
        postEvent(event);
    }

    /**
     * Replaces the stored data with main. deleteAll commits its own transaction before this one
     * begins, because Realm write transactions cannot be nested on one instance. Example: a Main
     * with 2 MainData holding 3 and 0 items creates 1 + 2 + 3 = 6 Realm objects in one
     * transaction.
     */
    private void insertData(Realm realm,Main main) {
        deleteAll(realm);

        realm.beginTransaction();
        // createObject returns a managed object that is then filled field by field, with each
        // value passed through nonNull first.
        Main mainToDB = realm.createObject(Main.class);

        mainToDB.setAuth_level(nonNull(main.getAuth_level()));
        mainToDB.setBackground(nonNull(main.getBackground()));
        mainToDB.setCode(nonNull(main.getCode()));
        mainToDB.setExpires(nonNull(main.getExpires()));
        mainToDB.setFormat(nonNull(main.getFormat()));
        mainToDB.setStatus(nonNull(main.getStatus()));
        mainToDB.setVersion(nonNull(main.getVersion()));

        int mainDataSize = main.getData().size();
        for (int i = 0; i < mainDataSize; i++) {
            MainData mainData = main.getData().get(i);
            MainData mainDataToDB = realm.createObject(MainData.class);

            mainDataToDB.setSort_id(nonNull(mainData.getSort_id()));
            mainDataToDB.setTitle(nonNull(mainData.getTitle()));

            // A null items list counts as zero items, so that MainData is stored with an empty
            // getItemsToDB list.
            int mainItemDataSize = 0;
            if (mainData.getItems() != null) {
                mainItemDataSize = mainData.getItems().size();
            }
            for (int j = 0; j < mainItemDataSize; j++) {
                MainItemData mainItemData = mainData.getItems().get(j);
                MainItemData mainItemDataToDB = realm.createObject(MainItemData.class);

                mainItemDataToDB.setAvaiable_time(nonNull(mainItemData.getAvaiable_time()));
                mainItemDataToDB.setDescription(nonNull(mainItemData.getDescription()));
                mainItemDataToDB.setIcon(nonNull(mainItemData.getIcon()));
                mainItemDataToDB.setId(nonNull(mainItemData.getId()));
                mainItemDataToDB.setImage(nonNull(mainItemData.getImage()));
                mainItemDataToDB.setIssue(nonNull(mainItemData.getIssue()));
                mainItemDataToDB.setLevel(nonNull(mainItemData.getLevel()));
                mainItemDataToDB.setLevel_name(nonNull(mainItemData.getLevel_name()));
                mainItemDataToDB.setMinute(nonNull(mainItemData.getMinute()));
                mainItemDataToDB.setProcess(nonNull(mainItemData.getProcess()));
                mainItemDataToDB.setTile(nonNull(mainItemData.getTile()));
                mainItemDataToDB.setIs_free(nonNull(mainItemData.getIs_free()));
                mainItemDataToDB.setRank(nonNull(mainItemData.getRank()));
                mainItemDataToDB.setRecommend(nonNull(mainItemData.getRecommend()));
                mainItemDataToDB.setStudied(nonNull(mainItemData.getStudied()));
                mainItemDataToDB.setTitle(nonNull(mainItemData.getTitle()));
                mainItemDataToDB.setUri(nonNull(mainItemData.getUri()));

                // Adding the child to the parent's Realm list is what ties it into this Main tree;
                // without the add it would exist only as an unlinked row.
                mainDataToDB.getItemsToDB().add(mainItemDataToDB);
            }
            mainToDB.getDataToDB().add(mainDataToDB);
        }

        // A failure before this commit propagates to run. By then the delete event has already
        // been posted, and no insert event follows.
        realm.commitTransaction();

        JkLogger.info(Enum.Developer.TIANXI, Enum.Module.CONTROLLER, "PersistMainCommand insertData successfully");

        PersistMainEvent event = new PersistMainEvent();
        event.setOperation(0);
        event.setState(0);
        postEvent(event);
    }

    @Override
    public SimpleStateEvent createEvent() {
        return new PersistMainEvent();
    }

    /**
     * Builds an unmanaged Main from a Main whose nested data sits in getDataToDB and getItemsToDB,
     * filling getData and getItems instead. Every scalar passes through nonNull, and order is
     * kept: source index i becomes copy index i at both levels.
     */
    public Main copyMain(Main main){
        int i,j;
        Main mainCopy = new Main();
        //set data for mainCopy
        mainCopy.setAuth_level(nonNull(main.getAuth_level()));
        mainCopy.setBackground(nonNull(main.getBackground()));
        mainCopy.setCode(nonNull(main.getCode()));
        mainCopy.setExpires(nonNull(main.getExpires()));
        mainCopy.setFormat(nonNull(main.getFormat()));
        mainCopy.setStatus(nonNull(main.getStatus()));
        mainCopy.setVersion(nonNull(main.getVersion()));

        // The DB-side lists are read with no null checks, so the source must carry non-null
        // getDataToDB and getItemsToDB lists.
        int mainDataSize = main.getDataToDB().size();
        List<MainData> mainDataList = new ArrayList<>();
        for(i = 0; i < mainDataSize;i++){
            MainData mainDataFromDB = main.getDataToDB().get(i);
            MainData mainData =new MainData();
            //set data for mainData
            mainData.setSort_id(nonNull(mainDataFromDB.getSort_id()));
            mainData.setTitle(nonNull(mainDataFromDB.getTitle()));

            int mainItemDataSize = mainDataFromDB.getItemsToDB().size();
            List<MainItemData> mainItemDataList = new ArrayList<>();
            for(j = 0; j < mainItemDataSize;j++){
                MainItemData mainItemDataFromDB = mainDataFromDB.getItemsToDB().get(j);
                MainItemData mainItemData = new MainItemData();
                // set data for mainItemData
                mainItemData.setAvaiable_time(nonNull(mainItemDataFromDB.getAvaiable_time()));
                mainItemData.setDescription(nonNull(mainItemDataFromDB.getDescription()));
                mainItemData.setIcon(nonNull(mainItemDataFromDB.getIcon()));
                mainItemData.setId(nonNull(mainItemDataFromDB.getId()));
                mainItemData.setImage(nonNull(mainItemDataFromDB.getImage()));
                mainItemData.setIssue(nonNull(mainItemDataFromDB.getIssue()));
                mainItemData.setLevel(nonNull(mainItemDataFromDB.getLevel()));
                mainItemData.setLevel_name(nonNull(mainItemDataFromDB.getLevel_name()));
                mainItemData.setMinute(nonNull(mainItemDataFromDB.getMinute()));
                mainItemData.setProcess(nonNull(mainItemDataFromDB.getProcess()));
                mainItemData.setTile(nonNull(mainItemDataFromDB.getTile()));
                mainItemData.setIs_free(nonNull(mainItemDataFromDB.getIs_free()));
                mainItemData.setRank(nonNull(mainItemDataFromDB.getRank()));
                mainItemData.setRecommend(nonNull(mainItemDataFromDB.getRecommend()));
                mainItemData.setStudied(nonNull(mainItemDataFromDB.getStudied()));
                mainItemData.setTitle(nonNull(mainItemDataFromDB.getTitle()));
                mainItemData.setUri(nonNull(mainItemDataFromDB.getUri()));

                mainItemDataList.add(mainItemData);
            }
            mainData.setItems(mainItemDataList);

            mainDataList.add(mainData);
        }
        mainCopy.setData(mainDataList);
        return mainCopy;
    }

    /**
     * operation carries the same code as the request's method, and every event posted by this
     * class has state 0.
     */
    public static class PersistMainEvent extends SimpleStateEvent<Main> {

        private static final long serialVersionUID = -8930505025700753626L;

        private int operation;

        public int getOperation() {
            return operation;
        }

        public void setOperation(int operation) {
            this.operation = operation;
        }
    }
}
