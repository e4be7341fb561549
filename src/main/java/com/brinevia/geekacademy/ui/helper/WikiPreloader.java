/*
 * Fetches wiki markdown in the background ahead of use. preload queues each task as a message to a
 * handler on a private HandlerThread. There, doPreload runs the tasks one at a time, building each
 * request through getCommandService and sending it synchronously through a Hannibal acquired in
 * the constructor. Results are only logged. shutdown should be called once when done: it drops
 * queued work, ends the thread and releases the Hannibal.
 */
package com.brinevia.geekacademy.ui.helper;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.controller.corev2.Hannibal;
import com.brinevia.geekacademy.controller.corev2.Request;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.doc.DocumentResponse;

public class WikiPreloader {
    private static final int MSG_PRELOAD = 0x3F0;

    /**
     * Set by shutdown on the caller's thread and read on the worker thread, so a task already
     * taken off the queue is skipped rather than run.
     */
    private volatile boolean quitting = false;

    private final class PreloadHandler extends Handler {
        public PreloadHandler(Looper l) {
            super(l);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PRELOAD:
                    // Messages whose obj is not a PreloadTask are ignored.
                    if (msg.obj instanceof PreloadTask) {
                        doPreload((PreloadTask) msg.obj);
                    }
                    break;
            }
        }
    }

    public static WikiPreloader create() {
        return new WikiPreloader();
    }

    public static class PreloadTask {
        String wikiId;
        String path;

        public PreloadTask(String wikiId, String path) {
            this.wikiId = wikiId;
            this.path = path;
        }
    }

    private volatile Looper looper;
    private volatile PreloadHandler handler;
    Hannibal hannibal;
    com.brinevia.geekacademy.controller.commandV4.ApiProxyFactory commandManager;

    WikiPreloader() {
        // The thread is started before getLooper is called, since getLooper waits until the
        // started thread has its looper.
        HandlerThread th = new HandlerThread("WikiPreLoader[" + getClass().getCanonicalName() + "]",
                13);
        th.start();

        looper = th.getLooper();
        handler = new PreloadHandler(looper);

        hannibal = Hannibal.acquire();
        commandManager = com.brinevia.geekacademy.controller.commandV4.ApiProxyFactory.getInstance();
    }

    /**
     * Each task is a separate message, so tasks run in the order given and later calls queue
     * behind earlier ones.
     */
    public void preload(PreloadTask... tasks) {
        for (PreloadTask task : tasks) {
            Message msg = handler.obtainMessage();
            msg.obj = task;
            msg.what = MSG_PRELOAD;
            handler.sendMessage(msg);
        }
    }

    public void shutdown() {
        quitting = true;
        // Drops tasks still waiting in the queue. The quit is posted behind any remaining
        // messages, so the running task finishes first.
        handler.removeMessages(MSG_PRELOAD);
        handler.post(new Runnable() {
            @Override
            public void run() {
                looper.quit();
            }
        });

        Hannibal.release(hannibal);
    }

    private void doPreload(PreloadTask task) {
        if (quitting) {
            JkLogger.logNotice(Developer.CHAOBIN, Module.LOG, "skip pre load " + task.wikiId + "|" + task.path);
            return;
        }
        JkLogger.logNotice(Developer.CHAOBIN, Module.LOG, "pre load " + task.wikiId + "|" + task.path);
        Bundle bundle = new Bundle();
        // The path is sent only when non-empty, while wiki_id is always put, even when null.
        if (!TextUtils.isEmpty(task.path)) {
            bundle.putString("path", task.path);
        }
        bundle.putString("wiki_id", task.wikiId);

        Response response = execute(getCommandService().getMarkdown(bundle));
        // Success means the response entity is a DocumentResponse; any other outcome logs nothing
        // further.
        if (response != null && response.getEntity() instanceof DocumentResponse) {
            JkLogger.logNotice(Developer.CHAOBIN, Module.LOG, "pre load success, " + task.wikiId + "|" + task.path);
        }
    }

    /**
     * Blocks the calling thread until hannibal returns; doPreload calls it on the worker thread.
     */
    public Response execute(Request request) {
        return hannibal.perform(request);
    }

    /**
     * Asks the factory for an ApiService on every call.
     */
    public com.brinevia.geekacademy.controller.commandV4.ApiService getCommandService() {
        return commandManager.create(com.brinevia.geekacademy.controller.commandV4.ApiService.class);
    }

}
