/*
 * Stores, reads and deletes one public config record and its nested URL data in the default Realm,
 * reporting each operation as a posted event. Callers pass a Bundle whose "method" int picks the
 * operation and whose "1" entry carries the ConfigDataV3 to store. execute() runs exactly one
 * operation synchronously and returns the query result inside a ControllerResponse. run() treats
 * "method" as a bit mask and runs each matching operation in OP_ORDER. Reads are turned into plain
 * objects by copyConfig and copyUrlData, which copies every String property of UrlDataV3 through
 * its getter and setter by reflection.
 */
package com.brinevia.geekacademy.controller.command.persist;

import android.content.Context;
import android.os.Bundle;

import com.brinevia.geekacademy.controller.command.BaseDBGreekCommand;
import com.brinevia.geekacademy.controller.core.ControllerResponse;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entity.ConfigDataV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;

import io.realm.Realm;
import io.realm.RealmResults;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 负责缓存v3版公共配置的Command
 * 可以插入,查询,删除的原子操作
 */
public class PersistConfigV3Command extends BaseDBGreekCommand {
    /**
     * Each code is a separate bit so that run() can combine them, e.g. OP_CLEAR | OP_INSERT = 4 |
     * 1 = 5 clears first and then inserts.
     */
    public static final int OP_INSERT = 1;//插入
    public static final int OP_QUERY = 1 << 1;//查询
    public static final int OP_CLEAR = 1 << 2;//删除

    // 定义操作符的优先级
    protected static final int[] OP_ORDER = new int[]{
            OP_CLEAR, OP_INSERT, OP_QUERY
    };

    /**
     * These Object-typed overrides cast to ConfigDataV3 and delegate, so any other argument type
     * throws ClassCastException.
     */
    @Override
    protected void insert(Realm realm, Object o) {
        insertConfig(realm, (ConfigDataV3) o);
    }

    @Override
    public Object copy(Object o) {
        return copyConfig((ConfigDataV3) o);
    }

    @Override
    protected void clear(Realm realm, Object o) {
        clearConfig(realm, (ConfigDataV3) o);
    }

    @Override
    protected void query(Realm realm, Object o) {
        queryConfig(realm, (ConfigDataV3) o);
    }

    @Override
    protected void postQueryResult(Object o) {
        // The cast makes the call resolve to the ConfigDataV3 overload below rather than back to
        // this method.
        postQueryResult((ConfigDataV3) o);
    }

    @Override
    public SimpleStateEvent createEvent() {
        return new PersistConfigV3Event();
    }

    @Override
    public String getAction() {
        // The canonical class name serves as this command's action key.
        return PersistConfigV3Command.class.getCanonicalName();
    }

    /**
     * Built with new rather than by Realm, so the copy stays readable after the Realm instance is
     * closed; the nested URL data is copied through copyUrlData.
     */
    public ConfigDataV3 copyConfig(ConfigDataV3 data) {
        ConfigDataV3 config = new ConfigDataV3();
        config.setCode(data.getCode());
        config.setMsg(data.getMsg());
        UrlDataV3 urlData = new UrlDataV3();
        copyUrlData(urlData, data.getData());
        config.setData(urlData);

        return config;
    }


    @Override
    public ControllerResponse execute(Context context, GreekRequest request) {
        ControllerResponse response = new ControllerResponse();
        Realm realm = null;
        try {
            Bundle params = request.getParams();
            ConfigDataV3 data = (ConfigDataV3) params.getSerializable("1");
            // In execute() the value must equal exactly one OP_ code; a combined mask such as 5
            // matches no case, and the response comes back without a result or an error.
            int method = params.getInt("method");
            realm = Realm.getDefaultInstance();

            switch (method) {
                case OP_INSERT: {
                    insertConfig(realm, data);
                    break;
                }
                case OP_QUERY: {
                    // Unlike queryConfig, this path posts no event; only the first stored row is
                    // copied into the response, and an empty table leaves the result unset.
                    realm.beginTransaction();
                    RealmResults<ConfigDataV3> res = realm.allObjects(ConfigDataV3.class);
                    int size = res.size();
                    if (size > 0) {
                        ConfigDataV3 config = copyConfig(res.get(0));
                        response.setResult(config);
                    }
                    realm.commitTransaction();
                    break;
                }
                case OP_CLEAR: {
                    clearConfig(realm, null);
                    break;
                }
            }
        } catch (Exception e) {
            // Failures are recorded on the response rather than thrown, so the caller has to check
            // it for an error.
            response.setError(e);
        } finally {
            // Runs on every path, including when an exception is thrown before the Realm was
            // opened and realm is still null.
            closeRealm(realm);
        }

        return response;
    }

    /**
     * 线程操作接口
     */
    @Override
    public void run(Context context, GreekRequest request) {
        Realm realm = null;
        try {
            Bundle params = request.getParams();
            ConfigDataV3 data = (ConfigDataV3) params.getSerializable("1");
            int method = params.getInt("method");

            realm = Realm.getDefaultInstance();
            // Iterating OP_ORDER rather than the bits fixes the order at clear, insert, query, so
            // method 7 clears, stores the new data and then reports it.
            for (int op : OP_ORDER) {
                if ((method & op) == op) {//当且仅当操作符match才会进入操作
                    runOperation(realm, data, op);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            postException(e);
        } finally {
            closeRealm(realm);
        }
    }

    private void runOperation(Realm realm, ConfigDataV3 data, int op) {
        switch (op) {
            case OP_INSERT: {
                insertConfig(realm, data);
                break;
            }
            case OP_QUERY: {
                // The query ignores the request data and reports whatever row is stored first.
                queryConfig(realm, null);
                break;
            }
            case OP_CLEAR: {
                clearConfig(realm, null);
                break;
            }
        }
    }

    // 给公共属性组装的内部方法
    public void copyUrlData(UrlDataV3 target, UrlDataV3 from) {
        // Every declared field is visited, but only String fields whose public getter and setter
        // both exist are copied; a lookup or invoke failure is printed and the loop goes on to the
        // next field.
        Field[] fields = UrlDataV3.class.getDeclaredFields();
        for (Field field : fields) {
            String name = field.getName();
            name = capitalize(name);
            try {
                // The getter is looked up before the type check, so a field of any type without a
                // public getter also ends up in the catch blocks.
                Method getterMethod = UrlDataV3.class.getMethod("get" + name);
                getterMethod.setAccessible(true);
                if (field.getType() == String.class) {
                    //数据类型是String时,使用setter方法设置值
                    Method setterMethod = UrlDataV3.class.getMethod("set" + name, String.class);
                    setterMethod.setAccessible(true);
                    // If from is null, invoke throws NullPointerException, the Throwable branch
                    // prints it, and every field of target keeps its current value.
                    setterMethod.invoke(target, emptyToDefault((String) getterMethod.invoke(from)));
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // 全字符串中首字母大写
    private String capitalize(String text) {
        char[] data = text.toCharArray();
        // Subtracting 32 turns a lowercase ASCII first letter into uppercase, e.g. "url" becomes
        // "Url" and yields getUrl and setUrl; field names are expected to start with a lowercase
        // letter.
        data[0] = (char) (data[0] - 32);
        return String.valueOf(data);
    }

    /**
     * Adds a new row without removing earlier ones; combine with OP_CLEAR in run() to replace the
     * stored config, because queries read only the first row.
     */
    protected void insertConfig(Realm realm, ConfigDataV3 data) {
        realm.beginTransaction();
        ConfigDataV3 config = realm.createObject(ConfigDataV3.class);
        config.setCode(data.getCode());
        config.setMsg(data.getMsg());
        UrlDataV3 urlData = realm.createObject(UrlDataV3.class);
        copyUrlData(urlData, data.getData());
        config.setData(urlData);
        realm.commitTransaction();
        // The insert event is posted only after the commit, so receivers see the committed data.
        insertRecord();
    }

    protected void queryConfig(Realm realm, ConfigDataV3 config) {
        realm.beginTransaction();
        RealmResults<ConfigDataV3> res = realm.allObjects(ConfigDataV3.class);
        int size = res.size();

        // The size is read inside the transaction, and the first row is then copied into a plain
        // object before it is posted.
        realm.commitTransaction();

        if (size > 0) {
            ConfigDataV3 data = copyConfig(res.get(0));
            postQueryResult(data);
        } else {
            // An empty table is still reported as a query event whose result is null.
            postQueryResult((ConfigDataV3) null);
        }
    }

    protected void clearConfig(Realm realm, ConfigDataV3 config) {
        realm.beginTransaction();
        // Both tables are emptied, so the nested URL rows are removed along with the configs.
        realm.clear(ConfigDataV3.class);
        realm.clear(UrlDataV3.class);
        realm.commitTransaction();
        deleteRecord();
    }

    protected void postQueryResult(ConfigDataV3 result) {
        // Each event carries the operation code it answers, so receivers can tell query, clear and
        // insert results apart; every event here is posted with state 0.
        SimplePersistStateEvent event = (SimplePersistStateEvent) this.createEvent();
        event.setOperation(OP_QUERY);
        event.setResult(result);
        event.setState(0);
        postEvent(event);
    }


    @Override
    public void deleteRecord() {
        SimplePersistStateEvent event = (SimplePersistStateEvent) this.createEvent();
        event.setOperation(OP_CLEAR);
        event.setState(0);
        postEvent(event);
    }

    @Override
    protected void insertRecord() {
        SimplePersistStateEvent event = (SimplePersistStateEvent) this.createEvent();
        event.setOperation(OP_INSERT);
        event.setState(0);
        postEvent(event);
    }


    public static class PersistConfigV3Event extends SimplePersistStateEvent<ConfigDataV3> {

    }
}
