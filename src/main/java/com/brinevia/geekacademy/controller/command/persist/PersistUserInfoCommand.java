/*
 * Saves, loads and clears a UserInfo record and its linked UserInfoData in Realm. Two entry points
 * share the same operation codes from the request Bundle. execute works synchronously and returns
 * its result in a ControllerResponse, while run reports through insertRecord, queryRecord and
 * deleteRecord, and the base-class hooks route to the run-side methods. Both paths open the
 * default Realm and close it before returning. Writes go through writeUserInfo inside a
 * transaction, and reads return unmanaged copies of the first stored row built by copyUserInfo.
 */
package com.brinevia.geekacademy.controller.command.persist;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.realm.RealmManager;
import com.brinevia.geekacademy.controller.command.BaseDBGreekCommand;
import com.brinevia.geekacademy.controller.core.ControllerResponse;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.UserInfoData;

import io.realm.Realm;
import io.realm.RealmResults;

public class PersistUserInfoCommand extends BaseDBGreekCommand {
    public static class PersistUserAction extends SimplePersistStateEvent<UserInfo> {
        private static final long serialVersionUID = 1L;
    }

    /**
     * Operation codes read from the Bundle's "method" key by both execute and run.
     */
    public static final int METHOD_SAVE = 0;
    public static final int METHOD_QUERY = 1;
    public static final int METHOD_CLEAR = 2;

    @Override
    protected void onInsert(Realm realm, Object arg) {
        saveUserInfo(realm, (UserInfo) arg);
    }

    @Override
    public Object transform(Object data) {
        return copyUserInfo((UserInfo) data);
    }

    @Override
    protected void onUpdate(Realm realm, Object arg) {
        // The update hook clears both tables; clearUserInfo ignores the argument.
        clearUserInfo(realm, (UserInfo) arg);
    }

    @Override
    protected void onQuery(Realm realm, Object arg) {
        dispatchQuery(realm, (UserInfo) arg);
    }


    @Override
    public String getAction() {
        return PersistUserInfoCommand.class.getCanonicalName();
    }


    @Override
    public ControllerResponse execute(Context context, GreekRequest request) {

        Bundle bundle = request.getParams();
        int method = bundle.getInt("method");
        UserInfo data = (UserInfo) bundle.getSerializable("data");
        ControllerResponse cr = new ControllerResponse();

        Realm mRealm = Realm.getDefaultInstance();
        try {
        switch (method) {
            case PersistUserInfoCommand.METHOD_SAVE:

                // A failed write is printed and the transaction cancelled, and the response
                // carries the input data whether or not the commit succeeded.
                mRealm.beginTransaction();
                try {
                    writeUserInfo(mRealm, data);
                    mRealm.commitTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                    mRealm.cancelTransaction();
                }

                cr.setResult(data);
                break;
            case PersistUserInfoCommand.METHOD_QUERY:
                UserInfo userInfo = queryUserInfo(mRealm);
                //设置数据
                cr.setResult(userInfo);
                break;
            // Clearing leaves a null result. Method values outside the three codes skip the switch
            // and return a response with no result set.
            case PersistUserInfoCommand.METHOD_CLEAR:
                mRealm.beginTransaction();
                mRealm.clear(UserInfo.class);
                mRealm.clear(UserInfoData.class);

                mRealm.commitTransaction();

                cr.setResult(null);
                break;
        }
        } finally {
            mRealm.close();
        }

        return cr;
    }

    @Override
    public void run(Context context, GreekRequest request) {
        Realm realm = null;
        try {
            Bundle bundle = request.getParams();
            //取出Bundle中的数据
            UserInfo data = (UserInfo) bundle.getSerializable("data");
            int method = bundle.getInt("method");
            realm = Realm.getDefaultInstance();
            switch (method) {
                case PersistUserInfoCommand.METHOD_SAVE:

                    saveUserInfo(realm, data);
                    break;
                case PersistUserInfoCommand.METHOD_QUERY:

                    dispatchQuery(realm, null);
                    break;
                case PersistUserInfoCommand.METHOD_CLEAR:
                    clearUserInfo(realm, null);
                    break;
            }
        } catch (Throwable element) {
            JkLogger.errorThrowable(Developer.TIANXI, Module.CONTROLLER, element);
            RealmManager.handleMigrationError(element);
        } finally {
            closeRealm(realm);
        }
    }

    /**
     * Existing rows are left in place, so each save adds another UserInfo, and both query paths
     * read only the first row. insertRecord runs whether the commit succeeded or the transaction
     * was cancelled.
     */
    protected void saveUserInfo(Realm realm, UserInfo userInfo) {
        realm.beginTransaction();
        try {
            writeUserInfo(realm, userInfo);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            realm.cancelTransaction();
        }

        insertRecord();
    }

    /**
     * Must run inside an open transaction, since createObject writes to Realm, and data.getData()
     * must be non-null. String fields pass through emptyToDefault, while auth_id and the three
     * status fields are copied as they are.
     */
    private void writeUserInfo(Realm realm, UserInfo data) {

        UserInfo userInfo = realm.createObject(UserInfo.class);
        userInfo.setAuth_level(emptyToDefault(data.getAuth_level()));
        userInfo.setAuth_id(data.getAuth_id());
        userInfo.setBackground(emptyToDefault(data.getBackground()));
        userInfo.setCode(emptyToDefault(data.getCode()));
        userInfo.setExpires(emptyToDefault(data.getExpires()));
        userInfo.setFormat(emptyToDefault(data.getFormat()));
        userInfo.setMsg(emptyToDefault(data.getMsg()));
        userInfo.setStatus(emptyToDefault(data.getStatus()));
        userInfo.setVersion(emptyToDefault(data.getVersion()));


        UserInfoData datad = realm.createObject(UserInfoData.class);
        datad.setAuth_level(emptyToDefault(data.getData().getAuth_level()));
        datad.setAvatar(emptyToDefault(data.getData().getAvatar()));
        datad.setToken(emptyToDefault(data.getData().getToken()));
        datad.setUid(emptyToDefault(data.getData().getUid()));
        datad.setUname(emptyToDefault(data.getData().getUname()));
        datad.setVip_end_time(emptyToDefault(data.getData().getVip_end_time()));
        datad.setVip_left_time(emptyToDefault(data.getData().getVip_left_time()));
        datad.setPercent(emptyToDefault(data.getData().getPercent()));
        datad.setEmail(emptyToDefault(data.getData().getEmail()));
        datad.setEmail_status(data.getData().getEmail_status());
        datad.setPhone_status(data.getData().getPhone_status());
        datad.setCustom_status(data.getData().getCustom_status());
        datad.setVip_start_time(emptyToDefault(data.getData().getVip_start_time()));
        datad.setCode(emptyToDefault(data.getData().getCode()));
        datad.setAuth_id(data.getData().getAuth_id());
        // The child row was created on its own above and is tied to the new UserInfo only through
        // this setter.
        userInfo.setData(datad);

    }

    /**
     * Returns null when nothing is stored; otherwise it returns an unmanaged copy of the first
     * row, which the caller can still read after the Realm closes.
     */
    private UserInfo queryUserInfo(Realm realm) {
        realm.beginTransaction();
        UserInfo userInfo = null;
        RealmResults<UserInfo> userinfos = realm.allObjects(UserInfo.class);
        int size = userinfos.size();

        realm.commitTransaction();
        JkLogger.logInfo(Developer.TIANXI, Module.CONTROLLER, "PersistUserInfoCommand queryData successfully");

        //深拷贝数据
        if (size > 0) {
            userInfo = copyUserInfo(userinfos.get(0));
        }

        return userInfo;
    }

    /**
     * Performs the same read as queryUserInfo but reports through queryRecord instead of
     * returning; an empty store reports null. The userInfoT argument is unused.
     */
    protected void dispatchQuery(Realm realm, UserInfo userInfoT) {
        realm.beginTransaction();
        RealmResults<UserInfo> userinfos = realm.allObjects(UserInfo.class);
        int size = userinfos.size();
        realm.commitTransaction();
        JkLogger.logInfo(Developer.TIANXI, Module.PERSIST, "persist usrinfo size:" + size);
        if (size > 0) {
            UserInfo copyUserInfo = copyUserInfo(userinfos.get(0));
            queryRecord(copyUserInfo);
        } else {
            queryRecord(null);
            JkLogger.logInfo(Developer.TIANXI, Module.PERSIST, "userinfo is null");
        }
    }

    /**
     * Clears parent and child tables in one transaction, so no UserInfoData rows remain without a
     * parent; deleteRecord follows the commit.
     */
    protected void clearUserInfo(Realm realm, UserInfo userInfoT) {
        realm.beginTransaction();
        realm.clear(UserInfo.class);
        realm.clear(UserInfoData.class);
        realm.commitTransaction();
        deleteRecord();
    }

    @Override
    public SimpleStateEvent createEvent() {
        return new PersistUserAction();
    }

    /**
     * Precondition: datar.getData() is non-null, because its fields are read without a check. The
     * returned objects are new and unmanaged, so later edits to them do not reach the database.
     */
    public UserInfo copyUserInfo(UserInfo datar) {
        UserInfo userInfo = new UserInfo();
        userInfo.setAuth_level(emptyToDefault(datar.getAuth_level()));
        userInfo.setAuth_id(datar.getAuth_id());
        userInfo.setBackground(emptyToDefault(datar.getBackground()));
        userInfo.setCode(emptyToDefault(datar.getCode()));
        userInfo.setExpires(emptyToDefault(datar.getExpires()));
        userInfo.setFormat(emptyToDefault(datar.getFormat()));
        userInfo.setMsg(emptyToDefault(datar.getMsg()));
        userInfo.setStatus(emptyToDefault(datar.getStatus()));
        userInfo.setVersion(emptyToDefault(datar.getVersion()));
        userInfo.setStatus(emptyToDefault(datar.getStatus()));


        UserInfoData datad = new UserInfoData();
        UserInfoData data = datar.getData();
        datad.setAuth_level(emptyToDefault(data.getAuth_level()));
        datad.setAvatar(emptyToDefault(data.getAvatar()));
        datad.setToken(emptyToDefault(data.getToken()));
        datad.setUid(emptyToDefault(data.getUid()));
        datad.setUname(emptyToDefault(data.getUname()));
        datad.setVip_end_time(emptyToDefault(data.getVip_end_time()));
        datad.setVip_left_time(emptyToDefault(data.getVip_left_time()));
        datad.setPercent(emptyToDefault(data.getPercent()));

        datad.setEmail(emptyToDefault(data.getEmail()));
        datad.setEmail_status(data.getEmail_status());
        datad.setPhone_status(data.getPhone_status());
        datad.setCustom_status(data.getCustom_status());

        datad.setVip_start_time(emptyToDefault(data.getVip_start_time()));
        datad.setCode(emptyToDefault(data.getCode()));
        datad.setAuth_id(data.getAuth_id());
        userInfo.setData(datad);

        return userInfo;
    }


}
