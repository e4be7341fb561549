/*
 * Base for Realm commands in which nothing happens by default: run is empty, execute returns an
 * empty ControllerResponse, and every data hook either passes its input through or does nothing.
 * Subclasses override the hooks and report outcomes through the post and notify helpers. Those
 * helpers all lead into postOperation or postException, and each call builds a fresh event from
 * createEvent and posts it on the shared EventBus. The action string is the runtime subclass's
 * canonical name, so each subclass is registered under its own name.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;

import com.brinevia.geekacademy.controller.command.persist.SimplePersistStateEvent;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.core.ControllerResponse;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;

import io.realm.Realm;

/**
 * 数据库(Realm)操作命令的基类: 子类实现run/execute和各个操作的钩子,
 * 结果通过createEvent()创建的事件经EventBus发出
 */
public abstract class BaseDBGreekCommand implements Command {

    /**
     * 事件里的操作码: 插入, 查询, 删除
     */
    public static final int OPERATION_INSERT = 1;
    /**
     * The codes are distinct bits (1, 2 and 4), and they reach listeners only through
     * SimplePersistStateEvent.setOperation.
     */
    public static final int OPERATION_QUERY = 1 << 1;
    public static final int OPERATION_CLEAR = 1 << 2;

    /**
     * 每次发出结果时新建的事件
     */
    public abstract SimpleStateEvent createEvent();

    @Override
    public String getAction() {
        return getClass().getCanonicalName();
    }

    @Override
    public void run(Context context, GreekRequest request) {
    }

    @Override
    public ControllerResponse execute(Context context, GreekRequest request) {
        return new ControllerResponse();
    }

    // 各个操作的钩子, 默认不做任何事

    public Object transform(Object data) {
        return data;
    }

    public Object copy(Object data) {
        return data;
    }

    protected void insert(Realm realm, Object data) {
    }

    protected void clear(Realm realm, Object data) {
    }

    protected void query(Realm realm, Object data) {
    }

    protected void onInsert(Realm realm, Object data) {
    }

    protected void onUpdate(Realm realm, Object data) {
    }

    protected void onQuery(Realm realm, Object data) {
    }

    // 结果通知

    protected void postEvent(Object event) {
        EventBusHolder.getInstance().post(event);
    }

    /**
     * Only events that are SimplePersistStateEvent carry the operation code; any other event type
     * drops it, so listeners see only the result and STATE_INIT. createEvent must not return null,
     * or setResult throws a NullPointerException.
     */
    private void postOperation(int operation, Object result) {
        SimpleStateEvent event = createEvent();
        if (event instanceof SimplePersistStateEvent) {
            ((SimplePersistStateEvent) event).setOperation(operation);
        }
        event.setResult(result);
        event.setState(SimpleStateEvent.StateConstants.STATE_INIT);
        postEvent(event);
    }

    protected void postQueryResult(Object result) {
        postOperation(OPERATION_QUERY, result);
    }

    protected void queryRecord(Object result) {
        postOperation(OPERATION_QUERY, result);
    }

    protected void notifyQueried(Object result) {
        postOperation(OPERATION_QUERY, result);
    }

    /**
     * Insert and clear notifications always carry a null result; only the query helpers pass data
     * through.
     */
    protected void insertRecord() {
        postOperation(OPERATION_INSERT, null);
    }

    protected void notifySaved() {
        postOperation(OPERATION_INSERT, null);
    }

    public void deleteRecord() {
        postOperation(OPERATION_CLEAR, null);
    }

    protected void notifyCleared() {
        postOperation(OPERATION_CLEAR, null);
    }

    /**
     * On the error path only the exception is set, and state and operation are left at the new
     * event's defaults, so listeners detect a failure by the exception rather than by the
     * operation code.
     */
    protected void postException(Throwable throwable) {
        SimpleStateEvent event = createEvent();
        event.setException(throwable);
        postEvent(event);
    }

    protected void postError(Throwable throwable) {
        postException(throwable);
    }

    protected void closeRealm(Realm realm) {
        // Accepts a null Realm, so callers can close in a finally block even when opening the
        // Realm failed.
        if (realm != null) {
            realm.close();
        }
    }

    // 写入数据库前把null换成空串

    protected String emptyToDefault(String value) {
        // All three helpers map null to the empty string and return any other value, including an
        // empty string, unchanged.
        return value == null ? "" : value;
    }

    protected String safeString(String value) {
        return value == null ? "" : value;
    }

    protected String nonNull(String value) {
        return value == null ? "" : value;
    }
}
