/*
 * Queues offline lesson downloads and runs them one at a time inside an Android started service.
 * Callers use the static helpers, which send intents that onStartCommand sorts into enqueue,
 * cancel or resume actions. Each item waits in pendingEvents, then moves into activeDownloads,
 * where fetchDownloadUrl asks the presenter for a download URL and starts DownloadService with
 * that URL and a cache file path. DownloadStateEvent posts arriving through the event bus report
 * finish or error, which frees the slot and starts the next item. Item states are written through
 * PersistDownloadCommand, and the service stops itself once both queues are empty while the
 * network is up.
 */
package com.brinevia.geekacademy.component.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.cache.ImageCacheManager;
import com.brinevia.geekacademy.component.debug.Enum;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.network.NetworkUtils;
import com.brinevia.geekacademy.controller.command.SignedRequestCommand;
import com.brinevia.geekacademy.controller.command.persist.PersistDownloadCommand;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.core.CommandDispatcher;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.event.DownloadEvent;
import com.brinevia.geekacademy.controller.event.DownloadStateEvent;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.entity.CourseDownload;
import com.brinevia.geekacademy.model.entity.CourseDownloadItemData;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3.Lesson;
import com.brinevia.geekacademy.model.entityV3.UrlResp;
import com.brinevia.geekacademy.ui.presentor.RecordPresenter;
import com.brinevia.platform.utils.Md5;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * @desc 离线下载数据源服务
 */
public class DataService extends Service {
    /**
     * Time of the last DownloadStateEvent. It starts at 0, so the 30-second stall check in
     * requeueStalledDownloads passes until the first event arrives.
     */
    private long lastProgressTime;
    /**
     * Value of the "type" extra sent by startItemDownload. TYPE_DOWNLOAD_ITEM holds the same value
     * 1, so onStartCommand treats the two alike.
     */
    public static final int TYPE_DOWNLOAD = 1;
    public static final int UNLIMITED = 2147483647;
    public static final int TYPE_DOWNLOAD_ITEM = 1;
    public static final int TYPE_RESUME_CHECK = 2;
    /**
     * Items waiting for a slot. startPendingDownloads polls from the head, so items start in the
     * order they were added, and requeued stalled items go to the tail.
     */
    private ConcurrentLinkedQueue<DownloadEvent> pendingEvents = new ConcurrentLinkedQueue<>();
    /**
     * Runs persistRecord requests; only the commands from createCommands are registered on it.
     */
    CommandDispatcher requestManager;
    /**
     * Upper bound on the size of activeDownloads. At 1, a second item waits until the first
     * finishes, fails or is cancelled.
     */
    private int maxConcurrent = 1;
    /**
     * Items handed to fetchDownloadUrl and not yet finished, keyed by getDownloadMapKey.
     * onEventMainThread frees a slot only when the event's download key equals one of these keys.
     */
    private ConcurrentHashMap<String, DownloadEvent> activeDownloads = new ConcurrentHashMap<>();
    private RecordPresenter presenter;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so it runs from the first start intent until
        // stopSelf.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new RecordPresenter();
        presenter.onResult(this);
        // Commands are registered before any intent is handled, since enqueue dispatches through
        // requestManager. Registering on the event bus is what routes DownloadStateEvent posts to
        // onEventMainThread.
        requestManager = new CommandDispatcher();
        requestManager.prepare();
        for (Command command : createCommands()) {
            requestManager.register(command);
        }
        EventBusHolder.getInstance().register(this);
    }

    private Command[] createCommands() {
        return new Command[]{
                new PersistDownloadCommand(),
                new SignedRequestCommand()};
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        int ret = super.onStartCommand(intent, flags, startId);
        // The system passes a null intent when it restarts a sticky service; such a start does
        // nothing here.
        if (intent != null) {
            int type = intent.getIntExtra("type", 0);
            // Cancel flags are checked before "type", so a cancel intent wins whatever type it
            // carries. A null, empty or "*" course title cancels everything and stops the service
            // at once.
            if (intent.getBooleanExtra("cancel_all", false)) {
                String course = intent.getStringExtra("course_title");
                if (TextUtils.isEmpty(course) || "*".equals(course)) {
                    cancelAll();
                    stopSelf();
                } else {
                    cancelByCourseTitle(course);
                    startPendingDownloads();
                }
                // After a single-course cancel, items of other courses keep going, and the service
                // stops only once both queues are empty.
            } else if (intent.getBooleanExtra("cancel", false)) {
                String key = intent.getStringExtra("key");
                // The key is the "cid:seq" string that cancelItem builds.
                cancelByKey(key);
            } else if (type == TYPE_DOWNLOAD) {
                DownloadEvent event = new DownloadEvent();
                // Missing cid or seq extras default to -1. The CourseDownload carries only the
                // course title.
                event.setCid(intent.getIntExtra("cid", -1));
                event.setSeq(intent.getIntExtra("seq", -1));
                event.setDetailTitle(intent.getStringExtra("itemTitle"));
                CourseDownload courseDownload = new CourseDownload();
                courseDownload.setCourseDownloadedTitle(intent.getStringExtra("courseTitle"));
                event.setResult(courseDownload);
                // An event whose key is already pending or active is dropped, so repeated requests
                // do not queue the same item twice.
                if (canEnqueue(event)) {
                    pendingEvents.add(event);
                    // This path writes state "2" for the single item directly instead of calling
                    // enqueue, so no full course record is persisted.
                    updateItemState(event, "2");
                    startPendingDownloads();
                }
            } else if (type == TYPE_RESUME_CHECK) {
                requeueStalledDownloads();
            } else {
                // Any other type, including 0 when the extra is absent as from startDownload,
                // builds a full event from a Lesson. The cid extra is read as a String here, while
                // the TYPE_DOWNLOAD branch reads it as an int.
                Lesson CourseDetailItemData = (Lesson) intent.getSerializableExtra("courseDetailItemData");
                String courseCount = intent.getStringExtra("courseCount");
                String icon = intent.getStringExtra("icon");
                String courseTitle = intent.getStringExtra("courseTitle");
                String cid = intent.getStringExtra("cid");
                DownloadEvent buildDownloadEvent = buildDownloadEvent(CourseDetailItemData, courseCount, icon, courseTitle, cid);
                if (canEnqueue(buildDownloadEvent)) {
                    enqueue(buildDownloadEvent);
                    startPendingDownloads();
                }
            }
        }
        return ret;
    }

    /**
     * Treats every active item as stalled when no state event arrived for over 30 seconds.
     * Example: last event at 10,000 ms and now 45,000 ms gives 35,000 > 30000, so all active items
     * go back to the pending tail and restart; at 35,000 ms the gap is 25,000 and nothing changes.
     * The return value reports whether a requeue happened.
     */
    private boolean requeueStalledDownloads() {
        if (System.currentTimeMillis() - lastProgressTime > 30000) {
            for (Map.Entry<String, DownloadEvent> item : activeDownloads.entrySet()) {
                pendingEvents.add(item.getValue());
            }
            // Clearing before the restart lets startPendingDownloads see free slots. Each
            // restarted item fetches a fresh URL and starts DownloadService again.
            activeDownloads.clear();
            startPendingDownloads();
            return true;
        }
        return false;
    }


    /**
     * Adds the event to the tail and persists its whole CourseDownload (course count, icon and one
     * item in state "2") with method 0, keyed by course title. The write goes through the
     * dispatcher, and callers check canEnqueue first.
     */
    public void enqueue(DownloadEvent event) {
        pendingEvents.add(event);
        /**
         * //persist the state of download queue.
         */
        persistRecord(event.getResult(), 0, 0, event.getResult().getCourseDownloadedTitle());

    }

    /**
     * Checks the active map by key, then scans the pending queue linearly, so cost grows with
     * queue length.
     */
    private boolean canEnqueue(DownloadEvent event) {
        if (activeDownloads.containsKey(event.getDownloadMapKey())) {
            JkLogger.log(Enum.Developer.TIANXI, Enum.Module.DOWNLOAD, "already in pending list， should skip this event:" + event.getDownloadMapKey());
            return false;
        }
        for (DownloadEvent item : pendingEvents) {
            if (item.getDownloadMapKey().equals(event.getDownloadMapKey())) {
                JkLogger.log(Enum.Developer.TIANXI, Enum.Module.DOWNLOAD, "already in download list， should skip this event:" + event.getDownloadMapKey());
                return false;
            }
        }
        return true;
    }

    /**
     * Example with maxConcurrent 1, nothing active and three pending: the first is polled and
     * started, the map size becomes 1 and the loop ends. The other two wait until
     * onEventMainThread or a fetch failure removes the active key and calls this again.
     */
    public void startPendingDownloads() {
        while (activeDownloads.size() < maxConcurrent && !pendingEvents.isEmpty()) {
            DownloadEvent item = pendingEvents.poll();
            // poll can return null if the queue emptied after the isEmpty check. cancelAll then
            // clears both collections, which ends the loop.
            if (item != null) {
                activeDownloads.put(item.getDownloadMapKey(), item);
                fetchDownloadUrl(item);
                JkLogger.log(Enum.Developer.CHAOBIN, Enum.Module.DOWNLOAD, "start: " + item.getDownloadMapKey());
            } else {
                cancelAll();
            }
        }
        // Stopping also needs an available network, so with no network and empty queues the
        // service stays alive. stopSelf leads to onDestroy, whose cancelAll then finds both
        // collections empty.
        if (NetworkUtils.isNetworkAvailable(this)
                && activeDownloads.isEmpty()
                && pendingEvents.isEmpty()) {
            cancelAll();
            stopSelf();
        }
    }

    /**
     * An active item is removed, marked "0" and its key passed to DownloadService.startDownload.
     * Otherwise every pending entry with that key is removed and marked. A null or empty key is
     * ignored.
     */
    private void cancelByKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            DownloadEvent event = activeDownloads.remove(key);
            if (event == null) {
                for (Iterator<DownloadEvent> iterator = pendingEvents.iterator(); iterator.hasNext(); ) {
                    DownloadEvent item = iterator.next();
                    if (item != null && key.equals(item.getDownloadMapKey())) {
                        updateItemState(item, "0");
                        iterator.remove();
                    }
                }
            } else {
                updateItemState(event, "0");
                DownloadService.startDownload(this, event.getDownloadMapKey());
            }
        }
    }

    /**
     * Marks every active and pending item "0". Only active keys go to DownloadService, since
     * pending items never reached it. The stop paths rely on this leaving both collections empty.
     */
    private void cancelAll() {
        for (Map.Entry<String, DownloadEvent> entry : activeDownloads.entrySet()) {
            updateItemState(entry.getValue(), "0");
            DownloadService.startDownload(this, entry.getValue().getDownloadMapKey());
        }
        activeDownloads.clear();
        for (Iterator<DownloadEvent> iterator = pendingEvents.iterator(); iterator.hasNext(); ) {
            DownloadEvent item = iterator.next();
            updateItemState(item, "0");
        }
        pendingEvents.clear();
    }

    /**
     * Items match by exact course title from their CourseDownload. Removal goes through the
     * iterators while scanning, which ConcurrentHashMap and ConcurrentLinkedQueue both allow.
     */
    private void cancelByCourseTitle(String courseTitle) {
        for (Iterator<Map.Entry<String, DownloadEvent>> iterator = activeDownloads.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, DownloadEvent> entry = iterator.next();
            DownloadEvent event = entry.getValue();
            if (courseTitle.equals(event.getResult().getCourseDownloadedTitle())) {
                updateItemState(event, "0");
                DownloadService.startDownload(this, event.getDownloadMapKey());
                iterator.remove();
            }
        }
        for (Iterator<DownloadEvent> iterator = pendingEvents.iterator(); iterator.hasNext(); ) {
            DownloadEvent item = iterator.next();
            if (courseTitle.equals(item.getResult().getCourseDownloadedTitle())) {
                updateItemState(item, "0");
                iterator.remove();
            }
        }
    }

    /**
     * Builds a one-item CourseDownload from the event's cid, seq, section title and an empty file
     * path. It then runs PersistDownloadCommand directly on the calling thread with method 3,
     * bypassing requestManager, so the state is written before the caller goes on. The states used
     * here are "2" when queued and "0" when cancelled or failed.
     */
    private void updateItemState(DownloadEvent event, String state) {
        CourseDownload courseDownload = new CourseDownload();
        courseDownload.setCid(event.getCid());
        courseDownload.setCourseDownloadedTitle(event.getResult().getCourseDownloadedTitle());
        CourseDownloadItemData item = new CourseDownloadItemData();
        item.setItemCourseDownloadedTitle(event.getDetailTitle());
        item.setItemCourseDownloadedState(state);
        item.setCid(event.getCid());
        item.setSeq(event.getSeq());
        item.setItemCourseDownloadedFile("");
        courseDownload.getDatas().add(item);

        Bundle data = new Bundle();
        data.putSerializable("data", courseDownload);
        data.putSerializable("method", 3);
        data.putSerializable("key", courseDownload.getCourseDownloadedTitle());
        data.putSerializable("query", 0);
        GreekRequest request = new GreekRequest.Builder()
                .withAction(PersistDownloadCommand.class.getCanonicalName())
                .withMode(GreekRequest.MODE.REALM)
                .withParams(data)
                .withNetworkRequest(false)
                .withPriority(8)
                .build();
        new PersistDownloadCommand().run(getApplicationContext(), request);

    }

    /**
     * Every event refreshes lastProgressTime, including results other than -1 and 100. This keeps
     * requeueStalledDownloads from treating the active item as stalled while it still reports.
     */
    public void onEventMainThread(DownloadStateEvent event) {
        lastProgressTime = System.currentTimeMillis();
        String url = event.getDownloadKey();
        switch (event.getResult()) {
            case -1:
                JkLogger.log(Enum.Developer.TIANXI, Enum.Module.DOWNLOAD, "error url=" + url);
                boolean isAvailable = event.isNetworkAvailable();
                // With the network down the service stops, and its onDestroy marks every remaining
                // item "0". The break keeps this case from falling into the finish handling.
                if (!isAvailable) {
                    AppUtils.postEvent(R.string.download_interrupted_as_network_lost);
                    stopSelf();
                    break;
                }
                // with the network still up, a failed item is dropped like a finished one
            case 100:
                JkLogger.log(Enum.Developer.TIANXI, Enum.Module.DOWNLOAD, "finished url=" + url);
                activeDownloads.remove(url);
                startPendingDownloads();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the presenter for the URL of this cid and seq. The captured key lets each callback
     * remove the right activeDownloads entry.
     */
    private void fetchDownloadUrl(final DownloadEvent event) {
        final String courseTitle = event.getResult().getCourseDownloadedTitle();
        final String sectionTitle = event.getDetailTitle();
        final String key = event.getDownloadMapKey();
        presenter.loadRecords(event.getCid(), event.getSeq(), new EmptyCallback<UrlResp>() {
            @Override
            public void onSuccess(UrlResp resp) {
                String downloadUrl = resp.getData().getUrl();
                // The file name is the MD5 of the download key under the video directory, so a
                // given item always maps to the same cache file, also after a requeue.
                String venueKey = ImageCacheManager.getVideoDirName() + "/" + Md5.md5(key);
                File file = ImageCacheManager.getExternalDiskCache().getFile(venueKey);
                JkLogger.log(Enum.Developer.CHAOBIN, Enum.Module.VIDEO, "downloadUrl=" + downloadUrl + ",key=" + venueKey + ",file=" + file.getAbsolutePath());
                /**
                 * start download service with url and dest.
                 */
                Intent intent = new Intent(getApplicationContext(), DownloadService.class);
                // The extra names must match the ones DownloadService reads; changing a name here
                // alone loses that value.
                intent.putExtra("ac6f09f965a9dcefeb202a619c7772e9", downloadUrl);
                intent.putExtra("26df9e8a8f14ea13e377dc6d92975db3", key);
                intent.putExtra("45cab041d83046bdc19e476c2636f099", file.getAbsolutePath());
                intent.putExtra("10e0912bd7df84731ed41d008fe6c172", courseTitle);
                intent.putExtra("5afa473c2429bf656751d4aa4d1e5ef4", sectionTitle);
                startService(intent);

            }

            @Override
            public void onFailure(UrlResp resp) {
                super.onFailure(resp);
                // Both failure callbacks mark the item "0" and remove the key from activeDownloads,
                // freeing the slot for the next pending item.
                JkLogger.log(Enum.Developer.CHAOBIN, Enum.Module.LOG, "failed to fetch download url:");
                updateItemState(event, "0");
                activeDownloads.remove(key);
                startPendingDownloads();
            }

            @Override
            public void onException(Response response) {
                super.onException(response);
                // Same cleanup as onFailure: mark the item "0", free its slot, then start the next
                // item before logging.
                updateItemState(event, "0");
                activeDownloads.remove(key);
                startPendingDownloads();
                JkLogger.log(Enum.Developer.CHAOBIN, Enum.Module.LOG, "failed to fetch download url:+" + response.getError().getLocalizedMessage());
            }
        });
    }

    /**
     * Unlike updateItemState, this hands the request to requestManager rather than running the
     * command on the calling thread.
     */
    private void persistRecord(Serializable data, int method, int query, String key) {
        Bundle parmas = new Bundle();
        parmas.putSerializable("data", data);
        parmas.putSerializable("method", method);
        parmas.putSerializable("key", key);
        parmas.putSerializable("query", query);
        GreekRequest request = new GreekRequest.Builder()
                .withAction(PersistDownloadCommand.class.getCanonicalName())
                .withMode(GreekRequest.MODE.REALM)
                .withParams(parmas)
                .withNetworkRequest(false)
                .withPriority(8)
                .build();
        requestManager.dispatch(this, request);
    }

    /**
     * No "type" extra is set, so onStartCommand takes the Lesson branch and reads the lesson back
     * with getSerializableExtra.
     */
    public static void startDownload(Context context, Lesson CourseDetailItemData, String courseCount, String icon, String courseTitle, String cid) {
        Intent intent = new Intent(context, DataService.class);
        intent.putExtra("courseDetailItemData", CourseDetailItemData);
        intent.putExtra("courseCount", courseCount);
        intent.putExtra("icon", icon);
        intent.putExtra("courseTitle", courseTitle);
        intent.putExtra("cid", cid);
        context.startService(intent);
    }


    /**
     * Requeues a stored item from its cid, seq and titles only; the service persists it as state
     * "2".
     */
    public static void startItemDownload(Context context, CourseDownloadItemData item, String courseTitle) {
        String sectionTitle = item.getItemCourseDownloadedTitle();
        Intent intent = new Intent(context, DataService.class);
        intent.putExtra("cid", item.getCid());
        intent.putExtra("seq", item.getSeq());
        intent.putExtra("courseTitle", courseTitle);
        intent.putExtra("itemTitle", sectionTitle);
        intent.putExtra("type", TYPE_DOWNLOAD);
        context.startService(intent);
    }

    /**
     * Triggers only the stall check; if a state event arrived in the last 30 seconds, nothing
     * changes.
     */
    public static void resumeDownloads(Context context) {
        Intent intent = new Intent(context, DataService.class);
        intent.putExtra("type", TYPE_RESUME_CHECK);
        context.startService(intent);
    }

    /**
     * Example: course 12 and seq 3 give the key "12:3".
     */
    public static void cancelItem(Context context, int courseId, int seq) {
        Intent intent = new Intent(context, DataService.class);
        intent.putExtra("cancel", true);
        intent.putExtra("key", courseId + ":" + seq);
        context.startService(intent);
    }

    /**
     * A null, empty or "*" title cancels every item and stops the service.
     */
    public static void cancelCourse(Context context, String courseTitle) {
        Intent intent = new Intent(context, DataService.class);
        intent.putExtra("cancel_all", true);
        intent.putExtra("course_title", courseTitle);
        context.startService(intent);
    }


    /**
     * Builds one CourseDownload holding a single item in state "2" with an empty file path, plus
     * the course count, icon and title. The event gets download state 0, and its cid, seq and
     * section title from the Lesson.
     */
    private DownloadEvent buildDownloadEvent(Lesson CourseDetailItemData, String courseCount,
                                             String icon, String courseTitle, String cid) {
        CourseDownloadItemData item = new CourseDownloadItemData();
        item.setItemCourseDownloadedState("2");
        item.setCid(CourseDetailItemData.getCid());
        item.setSeq(CourseDetailItemData.getSeq());
        item.setItemCourseDownloadedLength(CourseDetailItemData.getLength());
        item.setItemCourseDownloadedTitle(CourseDetailItemData.getTitle());
        item.setItemCourseDownloadedFile("");

        List<CourseDownloadItemData> datas = new ArrayList<>();
        datas.add(item);

        CourseDownload courseDownload = new CourseDownload();
        courseDownload.setDatas(datas);
        courseDownload.setCourseCounts(courseCount);
        courseDownload.setImage(icon);
        courseDownload.setCourseDownloadedTitle(courseTitle);

        DownloadEvent event = new DownloadEvent();
        event.setDownloadState(0);
        event.setDetailTitle(CourseDetailItemData.getTitle());
        event.setCid(CourseDetailItemData.getCid());
        event.setSeq(CourseDetailItemData.getSeq());
        event.setResult(courseDownload);
        return event;
    }

    /**
     * Undoes onCreate: presenter.onFailure(this) pairs with presenter.onResult(this), cancelAll
     * marks leftover items "0", and unregistering stops further bus events to this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onFailure(this);
        cancelAll();
        EventBusHolder.getInstance().unregister(this);
    }

}
