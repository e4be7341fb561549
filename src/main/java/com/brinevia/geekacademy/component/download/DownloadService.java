/*
 * Runs downloads as a started service and reports them through notifications, bus events and
 * persisted records. Each start intent is queued on a private HandlerThread, whose handler passes
 * it to handleDownloadIntent; that method moves the work to a pool thread and calls
 * DownloadManager2.download with a listener. The listener's callbacks update the notification and
 * post a DownloadStateEvent. On failure or completion they also send a message with what 100 back
 * to that handler, which saves a CourseDownload record and calls stopSelf with the intent's start
 * id. Notification state is kept by item title in two static maps.
 */
package com.brinevia.geekacademy.component.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.network.NetworkUtils;
import com.brinevia.geekacademy.component.thread.AsyncUtils;
import com.brinevia.geekacademy.component.thread.ThreadPoolManager;
import com.brinevia.geekacademy.controller.command.persist.PersistDownloadCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.DownloadStateEvent;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.component.cache.ImageCacheManager;
import com.brinevia.geekacademy.model.entity.CourseDownload;
import com.brinevia.geekacademy.model.entity.CourseDownloadItemData;
import com.brinevia.geekacademy.ui.activity.ActivityDownloadCenter;
import com.brinevia.platform.utils.Md5;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DownloadService extends Service {

    /**
     * Keys for the intent extras read in handleDownloadIntent and written by startDownload and
     * showNotification.
     */
    public static final String EXTRA_URL = "ac6f09f965a9dcefeb202a619c7772e9";
    public static final String EXTRA_COMMAND = "45cab041d83046bdc19e476c2636f099";
    public static final String EXTRA_DOWNLOAD_KEY = "26df9e8a8f14ea13e377dc6d92975db3";
    public static final String EXTRA_COURSE_TITLE = "10e0912bd7df84731ed41d008fe6c172";
    public static final String EXTRA_TITLE = "5afa473c2429bf656751d4aa4d1e5ef4";

    /**
     * 顺序存放标题，然后根据标题可以查找到在SparseArray中notificationBuilders中的下标；
     */
    private static Map<String, Integer> notificationIds = Collections.synchronizedMap(new HashMap<String, Integer>());
    /**
     * Static, so the title-to-id map and the id-to-builder array outlive one service instance. An
     * id selects the builder that updateNotification edits and is also the id given to
     * NotificationManager.
     */
    private static SparseArray<NotificationCompat.Builder> notificationBuilders = new SparseArray<NotificationCompat.Builder>();


    private String workerName;
    private volatile Looper looper;
    /**
     * Volatile because onCreate assigns these while pool-thread callbacks and onStartCommand read
     * them later.
     */
    private volatile DownloadHandler handler;
    private boolean redeliverIntent;
    private DownloadManager2 downloader;
    private NotificationManager notificationManager;
    int notificationCounter = 0;

    /**
     * Sets intent redelivery preferences.
     *
     * <p>If enabled is true,
     * {@link #onStartCommand(Intent, int, int)} will
     * return {@link Service#START_REDELIVER_INTENT}.
     *
     * <p>If enabled is false (the default),
     * {@link #onStartCommand(Intent, int, int)} will return
     * {@link Service#START_NOT_STICKY}.
     *
     * @param enabled Set to true if you would like the service to be
     *                restarted with redelivery of undelivered intents.
     */
    public void setRedeliverIntent(boolean enabled) {
        redeliverIntent = enabled;
    }

    public DownloadService() {
        super();
        workerName = "video download";
        downloader = new DownloadManager2(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A single worker thread with its own Looper runs intents and persist messages one at a
        // time in arrival order; the downloads themselves run elsewhere.
        HandlerThread thread = new HandlerThread("IntentService[" + workerName + "]");
        thread.start();

        looper = thread.getLooper();
        handler = new DownloadHandler(looper);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // obtainMessage leaves what at 0, so handleMessage routes this message to
        // handleDownloadIntent rather than to saveDownload.
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        handler.sendMessage(msg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        return redeliverIntent ? START_REDELIVER_INTENT : START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Looper.quit ends the worker thread and discards any messages still waiting in its queue.
        looper.quit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private final class DownloadHandler extends Handler {
        public DownloadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // 100 equals START_COMMAND, and only the listener's failure and completion messages
            // carry it. Only they stop the service, using the start id of the intent that began
            // that download; stopSelf(startId) does nothing if a newer start id has arrived since.
            if( msg.what == 100 ) {
                saveDownload((CourseDownload)msg.obj);
                stopSelf(msg.arg1);
            } else {
                handleDownloadIntent((Intent) msg.obj, msg.arg1);
            }
        }
    }

    /**
     * Builds a non-network REALM-mode request around the record and runs PersistDownloadCommand
     * directly on the worker thread, so the save finishes before stopSelf in handleMessage.
     */
    private void saveDownload(CourseDownload ent) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", ent);
        bundle.putSerializable("method", 3);
        bundle.putSerializable("key", ent.getCourseDownloadedTitle());
        bundle.putSerializable("query", 0);
        GreekRequest request = new GreekRequest.Builder()
                .withAction(PersistDownloadCommand.class.getCanonicalName())
                .withMode(GreekRequest.MODE.REALM)
                .withParams(bundle)
                .withNetworkRequest(false)
                .withPriority(8)
                .build();
        new PersistDownloadCommand().run(getApplicationContext(),request);
    }

    /**
     * Sends command "-1" with only a download key and no URL, which makes DownloadManager2
     * disconnect the download stored under that key.
     */
    public static void startDownload(Context context, String downloadKey) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_DOWNLOAD_KEY, downloadKey);
        intent.putExtra(EXTRA_COMMAND,  "-1"); // 为负值表示关闭下载
        context.startService(intent);
    }

    /**
     * Message code shared with handleMessage; messages carrying it hold a CourseDownload to save.
     */
    private static final int START_COMMAND = 100;
    /**
     * Runs the download described by the intent on a pool thread.
     *
     * @param intent The value passed to{@link android.content.Context#startService(android.content.Intent)}.
     * @param startId The intent's start id; its persist message stops the service with it.
     */
    protected void handleDownloadIntent(final Intent intent, final int startId) {
        // 下载异步调用回调的。需要加锁
        ThreadPoolManager.getInstance().executeInPool(new Runnable() {
            @Override
            public void run() {
                // Extras are read on the pool thread. For a cancel intent from startDownload only
                // the key and command are present, so the URL and both titles are null.
                String downloadUrl = intent.getStringExtra(EXTRA_URL);
                String command = intent.getStringExtra(EXTRA_COMMAND);
                final String downloadKey = intent.getStringExtra(EXTRA_DOWNLOAD_KEY);
                final String courseTitle = intent.getStringExtra(EXTRA_COURSE_TITLE);
                final String itemCourseTitle = intent.getStringExtra(EXTRA_TITLE);
                downloader.download(downloadKey, downloadUrl, command, new DownloadListener() {
                    @Override
                    public void onLoadingFailed(String url, int errorCode, long loadedLength, long total) {
                        JkLogger.info(Developer.TIANXI, Module.DOWNLOAD, "onLoadingFailed download url:" + downloadUrl);
                        // Rate -1 makes updateNotification cancel and forget the item's
                        // notification. Result -1 in the event marks failure, which
                        // DownloadManager2 also reports for a cancel.
                        updateNotification(itemCourseTitle, downloadKey, -1);
                        DownloadStateEvent event = new DownloadStateEvent();
                        event.setResult(-1);
                        event.setNetwork(NetworkUtils.isNetworkAvailable(DownloadService.this));
                        event.setDownloadKey(downloadKey);
                        EventBusHolder.getInstance().post(event);
                        CourseDownload ent = new CourseDownload();
                        ent.setCourseDownloadedTitle(courseTitle);
                        CourseDownloadItemData itemData = new CourseDownloadItemData();
                        itemData.setItemCourseDownloadedTitle(itemCourseTitle);
                        itemData.setItemCourseDownloadedState("0");
                        itemData.setItemCourseDownloadedFile("");
                        itemData.setFileSize(total);
                        itemData.setDownloadedSize(loadedLength);
                        ent.getDatas().add(itemData);
                        // The record is handed to the worker thread rather than saved here, so
                        // saves stay serialized with the intents and the service stops only after
                        // the save.
                        Message msg = handler.obtainMessage();
                        msg.what = START_COMMAND;
                        msg.arg1 = startId;
                        msg.obj = ent;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onLoadingComplete(String url, File file) {
                        JkLogger.info(Developer.TIANXI, Module.DOWNLOAD, " onLoadingComplete download url:" + url + ", path=" + file.getAbsolutePath());
                        // Registers the finished file in the external disk cache under the video
                        // directory name, a slash, and the MD5 of the download key.
                        ImageCacheManager.getExternalDiskCache().put(ImageCacheManager.getVideoDirName() + "/" + Md5.md5(downloadKey), file);
                        CourseDownload ent = new CourseDownload();
                        ent.setCourseDownloadedTitle(courseTitle);
                        CourseDownloadItemData itemData = new CourseDownloadItemData();
                        itemData.setItemCourseDownloadedTitle(itemCourseTitle);
                        itemData.setItemCourseDownloadedState("1");
                        itemData.setItemCourseDownloadedFile(file.getAbsolutePath());
                        itemData.setFileSize(file.length());
                        itemData.setDownloadedSize(file.length());
                        ent.getDatas().add(itemData);
                        Message msg = handler.obtainMessage();
                        msg.what = START_COMMAND;
                        msg.arg1 = startId;
                        msg.obj = ent;
                        handler.sendMessage(msg);
                        DownloadStateEvent event = new DownloadStateEvent();
                        event.setResult(100);
                        event.setDownloadKey(downloadKey);
                        event.setLocaleFilePath(file.getAbsolutePath());
                        EventBusHolder.getInstance().post(event);
                        updateNotification(itemCourseTitle, downloadKey, 100);
                    }

                    @Override
                    public void onProgress(String url, long loadedLength, long total) {
                        // Float percentage truncated to int: 512 of 1024 bytes gives 512.5 / 1024
                        // * 100, about 50.05, so 50. A total of 0 gives Infinity, which the cast
                        // turns into Integer.MAX_VALUE. Any value of 100 or more makes
                        // updateNotification show the finished text.
                        int rate = (int) ((loadedLength + 0.5F) / total * 100.0F);
                        updateNotification(itemCourseTitle, downloadKey, rate);
                        DownloadStateEvent event = new DownloadStateEvent();
                        event.setResult(rate);
                        event.setDownloadKey(downloadKey);
                        EventBusHolder.getInstance().post(event);
                    }

                    @Override
                    public void onLoadingStarted(String url, HttpURLConnection connection) {
                        JkLogger.info(Developer.TIANXI, Module.DOWNLOAD, "onLoadingStarted download url:" + downloadUrl);
                        // The notification is created when the connection starts, not when the
                        // intent arrives, and is keyed by the item title.
                        showNotification(courseTitle, itemCourseTitle, downloadKey);
                    }

                    @Override
                    public void onLoadingCancelled(String url) {
                        JkLogger.info(Developer.TIANXI, Module.DOWNLOAD, "onLoadingCancelled download url:" + downloadUrl);
                    }

                });
            }
        }, AsyncUtils.Business.LOW_IO, "imageloader");
    }

    WeakReference<Bitmap> largeIconRef;

    /**
     * Synchronized because progress, failure and completion callbacks arrive on download threads
     * and share the maps. The courseTitle parameter receives the item title, matching the key used
     * by showNotification.
     */
    private synchronized void updateNotification(String courseTitle, String downloadKey, int rate) {
        if (!TextUtils.isEmpty(courseTitle)) {
            if (notificationIds.get(courseTitle) != null) {
                JkLogger.info(Developer.TIANXI, Module.DOWNLOAD, "updateNotification title:" + courseTitle);
                JkLogger.info(Developer.TIANXI, Module.DOWNLOAD, "updateNotification notifications:" + notificationIds.size());
                int index = notificationIds.get(courseTitle);
                JkLogger.info(Developer.TIANXI, Module.DOWNLOAD, "updateNotification index:" + index);
                NotificationCompat.Builder builder = notificationBuilders.get(index);
                if (builder != null) {
                    // Cancelling also removes both map entries, so a later start for the same
                    // title creates a new notification with a new id.
                    if (rate == -1) {
                        JkLogger.info(Developer.TIANXI, Module.DOWNLOAD, "updateNotification rate:" + rate);
                        notificationManager.cancel(index);
                        notificationBuilders.remove(index);
                        notificationIds.remove(courseTitle);
                    } else {

                        if (rate < 100) {
                            builder.setProgress(100, rate, false);
                        } else {
                            builder.setProgress(100, 100, false);
                            builder.setContentTitle(courseTitle);
                            builder.setContentText("课程已下载完毕");

                        }

                        final Notification notification = builder.build();
                        // Assigning rather than OR-ing the flag replaces FLAG_ONGOING_EVENT from
                        // showNotification; FLAG_AUTO_CANCEL also dismisses the notification when
                        // it is tapped.
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        notificationManager.notify(index, notification);
                    }
                }
            }
        }
    }

    /**
     * Shows "progress" in NotificationBar for task
     */
    private synchronized void showNotification(String courseTitle, String itemCourseTitle, String downloadKey) {
        // One notification per item title: while its entry exists, a second start for the same
        // title reuses the existing notification.
        if (!notificationIds.containsKey(itemCourseTitle)) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setOngoing(true);

            builder.setProgress(100, 0, true);
            builder.setTicker("开始下载");
            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle(itemCourseTitle);
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.drawable.ic_notification_ticker);

            // The launcher bitmap is decoded again only after the weak reference has been cleared,
            // and it is attached only below Lollipop.
            if (largeIconRef == null || largeIconRef.get() == null) {
                largeIconRef = new WeakReference<Bitmap>(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                builder.setLargeIcon(largeIconRef.get());
            }
            Intent notificationIntent = new Intent(this, ActivityDownloadCenter.class);
            notificationIntent.putExtra(EXTRA_DOWNLOAD_KEY, downloadKey);
            notificationIntent.putExtra(EXTRA_COURSE_TITLE, courseTitle);
            notificationIntent.putExtra(EXTRA_TITLE, itemCourseTitle);

            // Every notification uses request code 0 with FLAG_UPDATE_CURRENT, so they share one
            // PendingIntent whose extras are replaced by those of the latest call.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(contentIntent);
            Notification notification = builder.build();
            //刚开始创建的Notification不允许删除，知道下载第一个进度被回调回来才显示一条可以删除的notification,这样可以保证用户在下载中一直可以看到一个notification
            notification.flags = Notification.FLAG_ONGOING_EVENT;

            // Ids start at 1 and increase within each service instance. The same number is the
            // builder's index in notificationBuilders and the NotificationManager id, which
            // updateNotification relies on.
            int count = ++notificationCounter;
            notificationIds.put(itemCourseTitle, count);

            notificationBuilders.put(count, builder);

            notificationManager.notify(count, notification);
        }
    }

}
