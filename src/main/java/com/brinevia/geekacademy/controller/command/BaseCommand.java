/*
 * Shared state is syncResult, which exists only while executeForResult runs; each posting path
 * copies its result or error into it before the event goes out, so synchronous callers see what
 * subscribers see. For v3 commands, run checks the response class and login, calls doRequest,
 * which takes the url from cached or freshly loaded config, and passes the parsed reply through
 * onResponse to postResult. Most hooks come in pairs in which the caller-facing one delegates to a
 * default, such as getResponseClass to getResponseType, so a subclass may override either.
 */
package com.brinevia.geekacademy.controller.command;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.network.NetworkException;
import com.brinevia.geekacademy.controller.command.persist.ConfigStore;
import com.brinevia.geekacademy.controller.command.persist.DataPersistence;
import com.brinevia.geekacademy.controller.core.CommandResult;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ConfigData;
import com.brinevia.geekacademy.model.entity.ConfigDataV3;
import com.brinevia.geekacademy.model.entity.IResponseV3;
import com.brinevia.geekacademy.model.entity.UrlDataV3;

/**
 * 旧版(v1/v2, v3)命令的基类.
 * v1/v2命令重写execute, 结果经succeed/fail等以createEvent()的事件发出;
 * v3命令只给出响应类型, 事件类型和url, 由run完成请求: doRequest -> onResponse -> postResult.
 * 同步执行(executeForResult)时结果同时记入返回的CommandResult.
 */
public abstract class BaseCommand {

    /**
     * 同步执行时收集结果
     */
    private CommandResult syncResult;

    public abstract String getCommandName();

    public void execute(Context context, GreekRequest request) {
        // By default execute runs the v3 flow; v1/v2 commands replace execute.
        run(context, request);
    }

    public CommandResult executeForResult(Context context, GreekRequest request) {
        // Set before execute so that posts made during it are captured.
        syncResult = new CommandResult();
        try {
            execute(context, request);
            return syncResult;
        } finally {
            // Cleared after the return value is taken, so later posts skip a finished result.
            syncResult = null;
        }
    }

    public CommandResult fetchSync(Context context, GreekRequest request) {
        return executeForResult(context, request);
    }

    // ---------------------------------------------------------------- v1/v2 events

    @SuppressWarnings("unchecked")
    <T extends SimpleStateEvent<? extends Object>> T newEvent() {
        // The cast is unchecked: a plain SimpleStateEvent is returned whatever T the caller names.
        return (T) new SimpleStateEvent<Object>();
    }

    <T extends SimpleStateEvent<? extends Object>> T createEvent() {
        return newEvent();
    }

    @SuppressWarnings("unchecked")
    private void post(Object result, Throwable error) {
        // The sync result is filled before the event is posted.
        if (syncResult != null) {
            syncResult.setResult(result);
            syncResult.setError(error);
        }
        SimpleStateEvent event = createEvent();
        event.setResult(result);
        event.setException(error);
        postEvent(event);
    }

    protected void postEvent(Object event) {
        EventBusHolder.getInstance().post(event);
    }

    protected void succeed(Object result) {
        post(result, null);
    }

    protected void deliverResult(Object result) {
        post(result, null);
    }

    /**
     * 异常(Throwable)作为错误发出, 其他作为结果
     */
    public void postResult(Object result) {
        if (result instanceof Throwable) {
            // Lets callers pass either an exception or a value through one method.
            post(null, (Throwable) result);
        } else {
            post(result, null);
        }
    }

    protected void fail(Throwable error) {
        post(null, error);
    }

    protected void deliverError(Throwable error) {
        post(null, error);
    }

    protected void postError(Throwable error) {
        post(null, error);
    }

    protected void postState(int state) {
        // An event carrying only a state, with no result or error.
        SimpleStateEvent event = createEvent();
        event.setState(state);
        postEvent(event);
    }

    // ---------------------------------------------------------------- config

    /**
     * @param op 0 保存, 1 读取, 2 删除
     */
    protected ConfigData accessConfig(Context context, ConfigData data, int op) {
        return ConfigStore.access(context, data, op);
    }

    protected ConfigDataV3 getConfig(Context context) {
        return ConfigStore.loadV3(context);
    }

    protected ConfigDataV3 loadConfig(Context context) {
        ConfigDataV3 config = DataPersistence.loadConfig(context);
        ModelFacade.getInstance().updateConfig(config);
        return config;
    }

    protected boolean isConfigValid(Context context, ConfigDataV3 config) {
        // A null config counts as invalid.
        return config != null && config.isDataValid();
    }

    // ---------------------------------------------------------------- v3 request

    protected Class<? extends IResponseV3<?>> getResponseClass() {
        return getResponseType();
    }

    protected Class<? extends IResponseV3<?>> getResponseType() {
        // Null by default, and run then does nothing, so a v3 command must override this or
        // getResponseClass.
        return null;
    }

    protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventClass() {
        return getEventType();
    }

    protected Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> getEventType() {
        // Null makes results go out as plain v1/v2-style events.
        return null;
    }

    protected String getUrl(UrlDataV3 urlData) {
        return resolveUrl(urlData);
    }

    protected String resolveUrl(UrlDataV3 urlData) {
        // Null by default; doRequest then fails with a type 2 NetworkException.
        return null;
    }

    /**
     * 0 GET, 1 POST
     */
    protected int getRequestMode() {
        // Defaults to getCacheMode's 0, so requests are GET unless one of the two is overridden.
        return getCacheMode();
    }

    protected int getCacheMode() {
        return 0;
    }

    protected boolean shouldReportError() {
        return true;
    }

    /**
     * 需要登录的请求在未登录时不发出
     */
    protected boolean needLogin() {
        return false;
    }

    /**
     * 请求v3接口: 地址取自配置(没有时先加载配置), 参数为请求的Bundle
     */
    protected IResponseV3<?> doRequest(Context context, GreekRequest request) throws NetworkException {
        UrlDataV3 urlData = ModelFacade.getUrlData();
        // Falls back to loading config from storage when ModelFacade has no url data yet.
        if (urlData == null) {
            ConfigDataV3 config = loadConfig(context);
            urlData = config == null ? null : config.getData();
        }
        String url = urlData == null ? null : getUrl(urlData);
        // A missing config, missing url data or an empty url all end here as a type 2 error naming
        // the command.
        if (TextUtils.isEmpty(url)) {
            throw new NetworkException(2, "unable to get api from config: " + getCommandName());
        }
        ModelFacade.ApiRequest apiRequest = new ModelFacade.ApiRequest(url, getRequestMode());
        Bundle params = request.getParams();
        if (params != null) {
            // Every request param is copied into the api request; a null Bundle sends none.
            apiRequest.getParams().putAll(params);
        }
        return ModelFacade.parseJson(ModelFacade.getInstance().request(apiRequest), getResponseClass());
    }

    protected boolean onResponse(Context context, GreekRequest request, IResponseV3<?> result) {
        return handleResponse(context, request, result);
    }

    protected boolean handleResponse(Context context, GreekRequest request, IResponseV3<?> result) {
        // The result is posted even when null or invalid; the boolean only reports validity, and
        // run ignores it.
        postResult(result);
        return result != null && result.isDataValid();
    }

    /**
     * 以getEventClass()的事件发出; 没有事件类型时同v1/v2命令
     */
    @SuppressWarnings("unchecked")
    public void postResult(IResponseV3<?> result) {
        Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> eventClass = getEventClass();
        if (eventClass == null) {
            // The cast selects the Object overload; without it this call would recurse into
            // itself.
            postResult((Object) result);
            return;
        }
        // Only the result is recorded here; run records errors itself.
        if (syncResult != null) {
            syncResult.setResult(result);
        }
        try {
            // newInstance needs a public no-argument constructor; if creation fails, the error is
            // logged and no event is posted.
            SimpleStateEvent event = eventClass.newInstance();
            event.setState(0);
            event.setResult(result);
            postEvent(event);
        } catch (Exception e) {
            JkLogger.errorThrowable(Developer.HAILONG, Module.EVENT, e);
        }
    }

    /**
     * 以getEventClass()的事件发出异常; 没有事件类型时同v1/v2命令
     */
    @SuppressWarnings("unchecked")
    private void postFailure(Exception error) {
        Class<? extends SimpleStateEvent<? extends IResponseV3<?>>> eventClass = getEventClass();
        // With no event class the error goes out through postError, which also records it in
        // syncResult.
        if (eventClass == null) {
            postError(error);
            return;
        }
        try {
            SimpleStateEvent event = eventClass.newInstance();
            // The failure event carries only the exception, with no result or state set.
            event.setException(error);
            postEvent(event);
        } catch (Exception e) {
            JkLogger.errorThrowable(Developer.HAILONG, Module.EVENT, e);
        }
    }

    /**
     * v3命令的执行过程
     */
    public CommandResult run(Context context, GreekRequest request) {
        CommandResult result = new CommandResult();
        // No response class means no request and an empty CommandResult.
        if (getResponseClass() == null) {
            return result;
        }
        // The login check runs before any network call; its error is recorded both in the returned
        // result and in syncResult.
        if (needLogin() && !ModelFacade.getInstance().isLoggedIn()) {
            IllegalStateException error = new IllegalStateException("login required: " + getCommandName());
            result.setError(error);
            if (syncResult != null) {
                syncResult.setError(error);
            }
            // shouldReportError decides only whether a failure event is posted; the error is
            // recorded either way.
            if (shouldReportError()) {
                postFailure(error);
            }
            return result;
        }
        try {
            IResponseV3<?> response = doRequest(context, request);
            result.setResult(response);
            // onResponse runs inside the try, so an exception while handling the reply is also
            // reported as a failure, leaving both result and error set.
            onResponse(context, request, response);
        } catch (Exception e) {
            // Every caught exception is logged before it is recorded or posted.
            JkLogger.errorThrowable(Developer.HAILONG, Module.CONTROLLER, e);
            result.setError(e);
            if (syncResult != null) {
                syncResult.setError(e);
            }
            if (shouldReportError()) {
                postFailure(e);
            }
        }
        return result;
    }
}
