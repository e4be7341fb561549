/*
 * Writes Realm entities taken from API responses into a Realm supplied by the caller, each write
 * in its own transaction. save handles a single object. persist pulls entities out of a response's
 * data by reflection and copies them all in one transaction. On an exception the transaction is
 * cancelled and the error is logged rather than thrown, and the caller always gets an object back.
 */
package com.brinevia.geekacademy.controller.command.persist;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.model.entity.IResponseV3;

import io.realm.Realm;
import io.realm.RealmObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 把接口返回的实体写入Realm
 */
public class EntityPersister {

    /**
     * Realm实体写入后返回Realm中的副本, 其他对象原样返回
     */
    @SuppressWarnings("unchecked")
    public static <T> T save(Realm realm, T entity) {
        // Non-Realm values need no write and come back as given.
        if (!(entity instanceof RealmObject)) {
            return entity;
        }
        try {
            realm.beginTransaction();
            T saved = (T) realm.copyToRealm((RealmObject) entity);
            realm.commitTransaction();
            return saved;
        } catch (Exception e) {
            // On failure the caller gets the unmanaged original, not a Realm copy.
            realm.cancelTransaction();
            JkLogger.errorThrowable(Developer.CHAOBIN, Module.REALM, e);
            return entity;
        }
    }

    /**
     * 把响应数据中由getters(默认getLists)取到的Realm实体列表写入Realm; 返回原响应
     */
    public static <T extends IResponseV3<?>> T persist(Realm realm, T response, String... getters) {
        if (response == null || response.getData() == null) {
            return response;
        }
        // With no getter names, the data's getLists method is read.
        if (getters == null || getters.length == 0) {
            getters = new String[]{"getLists"};
        }
        Object data = response.getData();
        List<RealmObject> objects = new ArrayList<RealmObject>();
        for (String getter : getters) {
            try {
                // getMethod finds only public no-argument methods; a missing or failing getter is
                // logged and skipped, while the remaining getters still run.
                Method method = data.getClass().getMethod(getter);
                Object value = method.invoke(data);
                // A list contributes its RealmObject elements and skips anything else; a single
                // RealmObject is taken as is; any other value is ignored.
                if (value instanceof List) {
                    for (Object item : (List<?>) value) {
                        if (item instanceof RealmObject) {
                            objects.add((RealmObject) item);
                        }
                    }
                } else if (value instanceof RealmObject) {
                    objects.add((RealmObject) value);
                }
            } catch (Exception e) {
                JkLogger.logInfo(Developer.CHAOBIN, Module.REALM, "persist " + getter + " failed");
            }
        }
        // Everything collected goes into one transaction, so a single bad object rolls back the
        // whole batch.
        if (!objects.isEmpty()) {
            try {
                realm.beginTransaction();
                realm.copyToRealm(objects);
                realm.commitTransaction();
            } catch (Exception e) {
                realm.cancelTransaction();
                JkLogger.errorThrowable(Developer.CHAOBIN, Module.REALM, e);
            }
        }
        return response;
    }
}
