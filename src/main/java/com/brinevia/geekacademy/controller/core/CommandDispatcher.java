/*
 * Routes GreekRequests to Commands registered under their action string. dispatch looks the
 * command up and, by the request's mode, runs it on the thread pool (ASYNC), on the caller's
 * thread (SYNC) or on a private HandlerThread (REALM); only SYNC yields a ControllerResponse.
 * Registration and removal change a concurrent map that pool and handler threads read when their
 * tasks run. The constructor starts the handler thread and shutdown quits its looper.
 */
package com.brinevia.geekacademy.controller.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.thread.AsyncUtils;
import com.brinevia.geekacademy.component.thread.PriorityTask;
import com.brinevia.geekacademy.component.thread.ThreadPoolManager;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 指令分发器，依靠ThreadPoolManager来进行线程调度
 */

public class CommandDispatcher implements CommandRouter {

    protected final ThreadPoolManager threadManager = ThreadPoolManager.getInstance();
    // service 映射
    protected final Map<String, Command> commandMap = new ConcurrentHashMap<String, Command>();
    //Realm线程中的looper
    private volatile Looper looper;
    //将任务发送到realm的looper中去执行
    private volatile Handler handler;

    /**
     * HandlerThread.getLooper blocks until the new thread has prepared its looper, so handler is
     * usable once the constructor returns; each dispatcher instance owns its own such thread.
     */
    public CommandDispatcher() {
        HandlerThread t = new HandlerThread("realm", Process.THREAD_PRIORITY_DEFAULT);
        t.start();
        looper=t.getLooper();
        handler=new Handler(looper);
    }

    @Override
    public String[] listActions() {
        Set<String> commandSet = commandMap.keySet();
        String[] commandNames = new String[commandSet.size()];
        commandSet.toArray(commandNames);
        return commandNames;
    }

    /**
     * Returns null for ASYNC, REALM, an unregistered action, a null mode or any exception; a null
     * request throws inside the try and also yields null.
     */
    @Override
    public ControllerResponse dispatch(final Context context, final GreekRequest request) {
        ControllerResponse response = null;
        try {
            final String action = request.getAction();
            boolean isNetworkRequest = request.isNetworkRequest();
            GreekRequest.MODE mode = request.getMode();
            int priority = request.getPriority();
            JkLogger.log(Developer.TIANXI, Module.CONTROLLER, "controller has execute this command" + " :" + request.toString());
            if (contains(action)) {
                final Command command = commandMap.get(action);
                if (mode == GreekRequest.MODE.ASYNC) {
                    AsyncUtils.Business business = isNetworkRequest ? AsyncUtils.Business.LOW_IO : AsyncUtils.Business.HIGH_IO;//网络请求用LOW_IO
                    final GreekRequest robustRequest = request;
                    final Context robustContext = context;
                    final PriorityTask task = new PriorityTask(new Runnable() {
                        @Override
                        public void run() {
                            // The map is read again when the task runs, so it calls whichever
                            // command is registered under the action at that moment, not the one
                            // found above.
                            commandMap.get(action).run(robustContext, robustRequest);
                        }
                    }, priority);
                    threadManager.executeFutureInPool(task, business, "async");
                } else if (mode == GreekRequest.MODE.SYNC) {
                    response = command.execute(context, request);
                    return response;
                }else if(mode==GreekRequest.MODE.REALM){
                    // Handler.post returns false when the looper is quitting, e.g. after shutdown,
                    // and the runnable is then dropped with only the logged result showing it.
                    boolean result=handler.post(new Runnable() {//在REALM的线程中执行
                        @Override
                        public void run() {
                            JkLogger.log(Developer.TIANXI, Module.CONTROLLER, "thread info:" + Thread.currentThread());
                            JkLogger.log(Developer.TIANXI, Module.CONTROLLER, "action:" + action);
                            final Command findCommand=commandMap.get(action);
                            // Unlike the ASYNC path, a command removed before this runnable
                            // executes is skipped.
                            if(findCommand!=null){
                                findCommand.run(context, request);
                            }
                        }
                    });
                    JkLogger.log(Developer.TIANXI, Module.CONTROLLER, "thread info result:" + result);
                }
            } else {
                JkLogger.log(Developer.TIANXI, Module.CONTROLLER, "controller has not this command" + "," + "please regester first!");
            }
        } catch (Exception e) {
            response = null;
            e.printStackTrace();
        }
        return response;
    }

    /**
     * A null or empty action is rejected with IllegalArgumentException; registering a second
     * command under the same action replaces the first.
     */
    @Override
    public void register(Command command) {
        String action = command.getAction();
        if (TextUtils.isEmpty(action)) {
            throw new IllegalArgumentException("SimpleJob action can not be null");
        } else {
            if (commandMap.put(action, command) == null) {
                commandMap.put(action, command);
            }
        }
    }

    /**
     * Stores the command under the given key instead of its own getAction and without the empty
     * check; a null key makes ConcurrentHashMap throw NullPointerException.
     */
    @Override
    public void registerAs(String action, Command command) {
        commandMap.put(action, command);
    }

    /**
     * Removes by action only, so it also removes a different command registered under the same
     * action.
     */
    @Override
    public void unregisterCommand(Command command) {
        String action = command.getAction();

        if (!TextUtils.isEmpty(action)) {
            commandMap.remove(action);
        }
    }

    @Override
    public void unregister(String action) {
        if (!TextUtils.isEmpty(action)) {
            commandMap.remove(action);
        }
    }

    @Override
    public boolean contains(String action) {
        return commandMap.containsKey(action);
    }

    @Override
    public void prepare() {

    }

    /**
     * Removing while iterating is allowed because ConcurrentHashMap's key set iterator is weakly
     * consistent and does not throw ConcurrentModificationException.
     */
    @Override
    public void clear() {
        for (String key : commandMap.keySet()) {
            commandMap.remove(key);
        }
    }

    /**
     * Looper.quit discards pending REALM tasks; ASYNC tasks and the command map are untouched.
     */
    @Override
    public void shutdown() {
        looper.quit();
    }
}
