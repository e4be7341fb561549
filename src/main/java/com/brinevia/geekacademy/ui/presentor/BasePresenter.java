/*
 * Base for presenters that bind to one UI target (a View, Fragment or Context) between onResult,
 * which attaches, and onFailure, which detaches. While attached, requests go out through three
 * routes: ApiService calls run by the Hannibal queue, reflectively built network commands, and
 * deprecated GreekRequests handed to a CommandDispatcher. Results come back to the UI through
 * handleMessage, which looks up a ValueCallback registered per integer key in renderActions. On
 * detach the callbacks are kept only as weak references in renderCache, and the next attach
 * restores any still reachable. Attach must come before any request, because every send path
 * checks isAttached and uses the hannibal and controller set up there.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.controller.commandV4.AbstractNetworkCommand;
import com.brinevia.geekacademy.controller.commandV4.ApiProxyFactory;
import com.brinevia.geekacademy.controller.commandV4.ApiService;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.core.CommandDispatcher;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.corev2.BundleHolder;
import com.brinevia.geekacademy.controller.corev2.Hannibal;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.corev2.SimpleCallback;
import com.brinevia.geekacademy.controller.corev2.SimpleRequest;
import com.brinevia.geekacademy.controller.event.EventBusHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BasePresenter implements PresenterView {

    public static final int DEFAULT_CODE = 0;
    public static final int CODE_PAYMENT = 10086;
    public static final int CODE_ERROR = 10087;
    public static final int CODE_NETWORK = 10087;

    /**
     * 异步任务
     */
    List<AsyncTask<Long, Void, Void>> tasks;
    /**
     * Maps each delayed task's toString() to its callback, so onPostExecute can find the callback
     * for its own task; it is created together with tasks on the first runDelayed call.
     */
    HashMap<String, ValueCallback> taskMap;

    /**
     * When true, attach registers this presenter on the shared event bus and detach unregisters
     * it, so subclasses that receive events must return true.
     */
    protected abstract boolean usesEventBus();

    /**
     * 命令分发
     */
    @android.support.annotation.Nullable
    CommandDispatcher controller;

    /**
     * Each of the three accessors below calls create on this factory for ApiService, so they all
     * return the same kind of proxy.
     */
    ApiProxyFactory commandManager = ApiProxyFactory.getInstance();

    public ApiService getCommands2() {
        return commandManager.create(ApiService.class);
    }

    public ApiService commands() {
        return getCommands2();
    }

    public ApiService getApi() {
        return getCommands2();
    }


    /**
     * Attach. Stores the target first, because isAttached and getContext3 depend on it. A
     * dispatcher is built only when getCommands returns at least one command, so presenters
     * returning an empty array keep controller null and the deprecated GreekRequest path only logs
     * a warning. A failure to register on the event bus is printed and swallowed, so attach still
     * completes. The restore step runs last, after the target is set.
     */
    @Override
    public <T> void onResult(T target) {
        JkLogger.log(Developer.CHAOBIN, Module.LOG, "attach " + toString());
        this.target = target;
        Command[] commands = getCommands();
        if (commands != null && commands.length > 0) {
            controller = new CommandDispatcher();
            for (Command cmd : commands) {
                controller.register(cmd);
            }
        }
        hannibal = Hannibal.acquire();
        if (usesEventBus()) {
            try {
                EventBusHolder.getInstance().register(this);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        restoreRenderActions();
    }

    /**
     * Moves callbacks saved by saveRenderActions back into renderActions; any that were
     * garbage-collected while detached are dropped, and the cache is emptied so a later restore
     * never re-adds stale entries.
     */
    private void restoreRenderActions() {
        if (renderCache != null) {
            if (renderActions == null) {
                renderActions = new android.support.v4.util.SparseArrayCompat<>();
            }
            for (int i = 0; i < renderCache.size(); i++) {
                int key = renderCache.keyAt(i);
                WeakReference<ValueCallback> action = renderCache.get(key);
                if (action != null && action.get() != null) {
                    renderActions.put(key, action.get());
                    JkLogger.log(Developer.CHAOBIN, Module.LOG, "RenderAction init from cache, " + key);
                }
            }
            renderCache.clear();
        }
    }

    public boolean isAttached() {
        return target != null;
    }

    public boolean isActive() {
        return isAttached();
    }

    Object target;

    public Object getTarget() {
        return target;
    }

    android.support.v4.util.SparseArrayCompat<WeakReference<ValueCallback>> renderCache;

    android.support.v4.util.SparseArrayCompat<ValueCallback> renderActions;

    /**
     * 异步加载队列管理
     */
    Hannibal hannibal;

    /**
     * Resolves a Context from the target: a View gives its own context, a Fragment gives its
     * Activity (null while the fragment is not attached to one), and a Context is used directly.
     * Any other target, including null after detach, logs a warning and falls back to the
     * application instance.
     */
    @Override
    public Context getContext3() {
        Context context;
        if (getTarget() instanceof android.view.View) {
            context = ((View) getTarget()).getContext();
        } else if (getTarget() instanceof android.support.v4.app.Fragment) {
            context = ((Fragment) getTarget()).getActivity();
        } else if (getTarget() instanceof Context) {
            context = (Context) getTarget();
        } else {
            JkLogger.logWarning(Developer.CHAOBIN, Module.LOG, "target should be instance of View,Fragment or Activity");
            context = GreekApplication.getInstance();
        }
        return context;
    }

    /**
     * A later registration under the same key replaces the earlier callback.
     */
    @Override
    public void registerCallback(int key, ValueCallback callback) {
        if (renderActions == null) {
            renderActions = new android.support.v4.util.SparseArrayCompat<>();
        }
        renderActions.put(key, callback);
    }

    /**
     * Delivers data to the callback registered under eventId. It returns true whenever the
     * presenter is attached, has a callback map and the callback does not throw, even when no
     * callback exists for that key. It returns false when detached, when no callback was ever
     * registered, or when the callback throws.
     */
    @Override
    public boolean handleMessage(int eventId, Object data) {
        if (renderActions != null && isAttached()) {
            try {
                ValueCallback callback = renderActions.get(eventId);
                if (callback != null) {
                    callback.accept(data);
                    JkLogger.log(Developer.IVAN, Module.LOG, eventId + "");
                } else {
                    JkLogger.log(Developer.CHAOBIN, Module.LOG, "RenderAction is null, " + eventId);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            JkLogger.log(Developer.CHAOBIN, Module.LOG, "action is null," + eventId);
        }
        return false;
    }

    /**
     * Silently drops the request when detached. The check keeps requests off a hannibal that was
     * released in onFailure.
     */
    public void sendRequest(Request request) {
        if (isAttached() && getContext3() != null) {
            hannibal.performAsync(request);
        }
    }

    /**
     * 发送请求
     */
    @Override
    @Deprecated
    public void startCommand(Class<? extends Command> actionCls, Bundle extras) {
        // Builds a network GreekRequest in REALM mode that names the command class by its
        // canonical name; because the variable is typed GreekRequest, the call below resolves to
        // the GreekRequest overload and goes to the dispatcher.
        if (isAttached() && getContext3() != null) {
            GreekRequest.Builder req = new GreekRequest.Builder()
                    .withAction(actionCls.getCanonicalName())
                    .withNetworkRequest(true).withParams(extras);
            GreekRequest request = req.withMode(GreekRequest.MODE.REALM).build();
            sendRequest(request);
        }
    }


    @Override
    @Deprecated
    public void sendRequest(GreekRequest request) {
        if (isAttached() && getContext3() != null) {
            if (controller != null) {
                controller.dispatch(getContext3(), request);
            } else {
                JkLogger.logWarning(Developer.TIANXI, Module.CONTROLLER, "Controller already destroyed:" + request.getAction());
            }
        }
    }

    /**
     * Creates the command through its no-argument constructor. If it cannot be instantiated, the
     * exception is printed and nothing is sent.
     */
    public <V> void sendCommandByClass(Class<? extends AbstractNetworkCommand> cls, Bundle args, SimpleCallback<V> callback) {
        try {
            if (isAttached() && getContext3() != null) {
                sendCommand(cls.newInstance(), args, callback);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public <V> void sendCommand(Class<? extends AbstractNetworkCommand> cls, Bundle args, SimpleCallback<V> callback) {
        sendCommandByClass(cls, args, callback);
    }

    public <V> void sendCommand(AbstractNetworkCommand command, Bundle args, SimpleCallback<V> callback) {
        if (isAttached() && getContext3() != null) {
            sendRequest(new SimpleRequest(getContext3(), command, args, callback));
        }
    }

    /**
     * Passes the holder to hannibal.fetchBundle, but only while attached.
     */
    public void enqueueCommand(BundleHolder holder) {
        if (isAttached() && getContext3() != null) {
            hannibal.fetchBundle(holder);
        }
    }

    /**
     * Runs callback on the UI thread after a delay in milliseconds, using only the first value of
     * delay. Tasks run on the parallel executor, so several delays can overlap. The callback fires
     * only if the presenter is still attached when the wait ends; saveRenderActions cancels
     * pending tasks, so their callbacks do not run.
     */
    @android.support.annotation.UiThread
    public void runDelayed(ValueCallback<Void> callback, long... delay) {
        if (tasks == null) {
            tasks = new ArrayList<>();
            taskMap = new HashMap<>();
        }
        AsyncTask<Long, Void, Void> task = new AsyncTask<Long, Void, Void>() {

            @Override
            protected Void doInBackground(Long... params) {
                // For example, runDelayed(cb, 300) sleeps 300 ms; cancelling the task interrupts
                // the sleep, and the exception is printed.
                long sleepTime = 1000;
                try {
                    if (params != null && params.length > 0) {
                        sleepTime = params[0];
                    }
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (isAttached()) {
                    // Inside the anonymous task, toString() is the task's own, so it matches the
                    // key stored by taskMap.put below.
                    ValueCallback callback = taskMap.get(toString());
                    if (callback != null) {
                        try {
                            callback.accept(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        taskMap.put(task.toString(), callback);
        tasks.add(task);
        // Without a delay the task waits the default 1000 ms
        if (delay != null && delay.length > 0) {
            android.support.v4.os.AsyncTaskCompat.executeParallel(task, new Long[]{delay[0]});
        } else {
            android.support.v4.os.AsyncTaskCompat.executeParallel(task, new Long[0]);
        }
    }

    /**
     * 发送事件
     *
     * @param event
     * @param <T>
     */
    public <T> void postEvent(T event) {
        EventBusHolder.getInstance().post(event);
    }

    /**
     * Called on detach. Cancels pending delayed tasks, then moves each registered callback into
     * renderCache as a weak reference and empties renderActions. A callback survives to the next
     * attach only if something else still holds it strongly.
     */
    public void saveRenderActions() {
        if (tasks != null) {
            for (AsyncTask<Long, Void, Void> task : tasks) {
                task.cancel(true);
            }
            tasks.clear();
        }
        if (taskMap != null) {
            taskMap.clear();
        }
        if (renderActions != null) {
            if (renderCache == null) {
                renderCache = new android.support.v4.util.SparseArrayCompat<>(renderActions.size());
            }
            for (int i = 0; i < renderActions.size(); i++) {
                int key = renderActions.keyAt(i);
                ValueCallback action = renderActions.get(key);
                if (action != null) {
                    renderCache.put(key, new WeakReference<>(action));
                    JkLogger.log(Developer.CHAOBIN, Module.LOG, "RenderAction init from cache, " + key);
                }
            }
            renderActions.clear();
        }
    }

    /**
     * Detach. The steps run in this order: unregister from the bus so no more events arrive, save
     * callbacks, clear the target so handleMessage and every send path stop, shut down the
     * dispatcher, then release hannibal.
     */
    @Override
    public <T> void onFailure(T target) {
        JkLogger.log(Developer.CHAOBIN, Module.LOG, "detach " + toString());
        //Unregister to eventbus
        if (usesEventBus()) {
            try {
                EventBusHolder.getInstance().unregister(this);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        saveRenderActions();
        this.target = null;
        if (controller != null) {
            controller.clear();
            controller.shutdown();
            controller = null;
        }
        Hannibal.release(hannibal);
    }

}
