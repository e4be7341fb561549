/*
 * Saves, loads and clears one cached Main response in Realm as three linked tables: Main, MainData
 * and MainItemData. run reads an operation code and a payload from the request Bundle, opens the
 * default Realm, dispatches to saveMain, queryMain or clearMain, and closes the Realm in finally.
 * The base-class hooks onInsert, onUpdate, onQuery and transform route to the same methods.
 * saveMain clears the tables before writing, so a completed save leaves a single Main tree. Reads
 * come back as unmanaged copies with download counts bound and are reported through queryRecord;
 * saves and clears report through insertRecord and deleteRecord.
 */
package com.brinevia.geekacademy.controller.command.persist;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.controller.command.BaseDBGreekCommand;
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
     * Event type this command hands out through createEvent; it carries a Main payload.
     */
    public static class PersistMainEvent extends SimplePersistStateEvent<Main> {
        private static final long serialVersionUID = -8930505025700753626L;
    }

    @Override
    protected void onInsert(Realm realm, Object param) {
        saveMain(realm, (Main) param);
    }

    @Override
    public Object transform(Object data) {
        return copyMain((Main) data);
    }

    @Override
    protected void onUpdate(Realm realm, Object param) {
        // The update hook clears the stored tree rather than rewriting it; clearMain ignores the
        // param passed along.
        clearMain(realm, (Main) param);
    }

    @Override
    protected void onQuery(Realm realm, Object param) {
        queryMain(realm, (Main) param);
    }

    @Override
    public String getAction() {
        return PersistMainCommand.class.getCanonicalName();
    }

    @Override
    public void run(Context context, GreekRequest request) {
        Realm realm = null;
        try {
            Bundle bundle = request.getParams();
            // 取出Bundle中的数据
            Main main = (Main) bundle.getSerializable("data");

            // 0 saves the Bundle's "data", 1 queries and 2 clears; any other value does nothing.
            // Bundle.getInt returns 0 for an absent key, which selects save.
            int method = bundle.getInt("method");

            realm = Realm.getDefaultInstance();
            switch (method) {
                case 0:
                    saveMain(realm, main);
                    break;
                case 1:
                    queryMain(realm, null);
                    break;
                case 2:
                    clearMain(realm, null);
                    break;
            }
        } catch (Throwable element) {
            // Any failure, including a cast or Realm error, is logged and handed to postException,
            // and finally still closes the Realm.
            JkLogger.errorThrowable(Developer.TIANXI, Module.PERSIST, element);
            postException(element);
        } finally {
            closeRealm(realm);
        }
    }

    /**
     * Removes rows of all three tables in one transaction, so no MainData or MainItemData rows
     * outlive their parent; the main argument is not used.
     */
    protected void clearMain(Realm realm, Main main) {
        realm.beginTransaction();
        realm.clear(Main.class);
        realm.clear(MainData.class);
        realm.clear(MainItemData.class);
        realm.commitTransaction();
        deleteRecord();
    }

    /**
     * The row count is read inside a transaction, and the results are then used after the commit
     * while the Realm is still open.
     */
    protected void queryMain(Realm realm, Main mainT) {
        realm.beginTransaction();
        RealmResults<Main> main = realm.allObjects(Main.class);
        int size = main.size();
        JkLogger.logInfo(Developer.TIANXI, Module.PERSIST, "query MainCommand size" + size);
        realm.commitTransaction();
        if (size > 0) {
            // Binding counts onto the copy leaves the stored row unchanged, and the copy stays
            // readable after run closes the Realm.
            Main mainCopy = copyMain(main.get(0));
            // Binding queries the open Realm, so it has to happen here, before run closes it.
            mainCopy = DownloadCountHelper.bindMainCounts(realm, mainCopy);
            queryRecord(mainCopy);
        } else {
            JkLogger.logWarn(Developer.TIANXI, Module.PERSIST, "main query results is null");
            queryRecord(null);
        }
    }

    /**
     * Precondition: mainT.getData() is non-null, because its size is read without a check; a null
     * items list on a MainData is treated as empty.
     */
    protected void saveMain(Realm realm, Main mainT) {
        // 更新操作，先清理掉之前的所有数据
        clearMain(realm, mainT);

        // The clear has already committed before this transaction opens, so if the save fails the
        // old tree is not brought back.
        realm.beginTransaction();

        // 创建主对象
        Main main = realm.createObject(Main.class);

        // 填充main对象
        main.setAuth_level(emptyToDefault(mainT.getAuth_level()));
        main.setBackground(emptyToDefault(mainT.getBackground()));
        main.setCode(emptyToDefault(mainT.getCode()));
        main.setExpires(emptyToDefault(mainT.getExpires()));
        main.setFormat(emptyToDefault(mainT.getFormat()));
        main.setStatus(emptyToDefault(mainT.getStatus()));
        main.setVersion(emptyToDefault(mainT.getVersion()));
        // Each MainData and its items become new managed rows, linked through getDataToDB and
        // getItemsToDB in source order.
        int dataLength = mainT.getData().size();
        for (int j = 0; j < dataLength; j++) {
            MainData mainData = mainT.getData().get(j);
            MainData dataR = realm.createObject(MainData.class);

            dataR.setSort_id(emptyToDefault(mainData.getSort_id()));
            dataR.setTitle(emptyToDefault(mainData.getTitle()));
            // Null items give zero iterations, so that section is stored with an empty item list.
            int sz = (null == mainData.getItems()) ? 0 : mainData.getItems().size();
            for (int i = 0; i < sz; i++) {
                MainItemData item = mainData.getItems().get(i);
                MainItemData itemR = realm.createObject(MainItemData.class);
                itemR.setAvaiable_time(emptyToDefault(item.getAvaiable_time()));
                itemR.setDescription(emptyToDefault(item.getDescription()));
                itemR.setIcon(emptyToDefault(item.getIcon()));
                itemR.setId(emptyToDefault(item.getId()));
                itemR.setImage(emptyToDefault(item.getImage()));
                itemR.setIssue(emptyToDefault(item.getIssue()));
                itemR.setLevel(emptyToDefault(item.getLevel()));
                itemR.setLevel_name(emptyToDefault(item.getLevel_name()));
                itemR.setMinute(emptyToDefault(item.getMinute()));
                itemR.setProcess(emptyToDefault(item.getProcess()));
                itemR.setTile(emptyToDefault(item.getTile()));
                itemR.setIs_free(emptyToDefault(item.getIs_free()));
                itemR.setRank(emptyToDefault(item.getRank()));
                itemR.setRecommend(emptyToDefault(item.getRecommend()));
                itemR.setStudied(emptyToDefault(item.getStudied()));
                itemR.setTitle(emptyToDefault(item.getTitle()));
                itemR.setUri(emptyToDefault(item.getUri()));

                dataR.getItemsToDB().add(itemR);
            }

            main.getDataToDB().add(dataR);
        }
        realm.commitTransaction();

        // insertRecord is reached only after the commit; an exception earlier skips it and
        // propagates to run.
        insertRecord();
    }

    @Override
    public SimpleStateEvent createEvent() {
        return new PersistMainEvent();
    }

    /**
     * Reads children from getDataToDB and getItemsToDB, the lists saveMain fills, and returns new
     * objects whose children sit in getData and getItems, the lists the download-count binders
     * walk.
     */
    public Main copyMain(Main mainR) {
        Main main = new Main();

        main.setAuth_level(emptyToDefault(mainR.getAuth_level()));
        main.setBackground(emptyToDefault(mainR.getBackground()));
        main.setCode(emptyToDefault(mainR.getCode()));
        main.setExpires(emptyToDefault(mainR.getExpires()));
        main.setFormat(emptyToDefault(mainR.getFormat()));
        main.setStatus(emptyToDefault(mainR.getStatus()));
        main.setVersion(emptyToDefault(mainR.getVersion()));
        List<MainData> data = new ArrayList<>();
        for (MainData dataR : mainR.getDataToDB()) {
            MainData mainData = new MainData();
            mainData.setSort_id(emptyToDefault(dataR.getSort_id()));
            mainData.setTitle(emptyToDefault(dataR.getTitle()));
            List<MainItemData> mainItemDataList = new ArrayList<>();
            for (MainItemData itemR : dataR.getItemsToDB()) {
                MainItemData item = new MainItemData();
                item.setAvaiable_time(emptyToDefault(itemR.getAvaiable_time()));
                item.setDescription(emptyToDefault(itemR.getDescription()));
                item.setIcon(emptyToDefault(itemR.getIcon()));
                item.setId(emptyToDefault(itemR.getId()));
                item.setImage(emptyToDefault(itemR.getImage()));
                item.setIs_free(emptyToDefault(itemR.getIs_free()));
                item.setIssue(emptyToDefault(itemR.getIssue()));
                item.setLevel(emptyToDefault(itemR.getLevel()));
                item.setLevel_name(emptyToDefault(itemR.getLevel_name()));
                item.setMinute(emptyToDefault(itemR.getMinute()));
                item.setProcess(emptyToDefault(itemR.getProcess()));
                item.setRank(emptyToDefault(itemR.getRank()));
                item.setRecommend(emptyToDefault(itemR.getRecommend()));
                item.setStudied(emptyToDefault(itemR.getStudied()));
                item.setTile(emptyToDefault(itemR.getTile()));
                item.setTitle(emptyToDefault(itemR.getTitle()));
                item.setUri(emptyToDefault(itemR.getUri()));
                mainItemDataList.add(item);
            }
            mainData.setItems(mainItemDataList);
            data.add(mainData);
        }
        main.setData(data);
        return main;
    }

}
