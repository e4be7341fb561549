package com.brinevia.geekacademy.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinevia.geekacademy.AppTestCase;
import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.download.DataService;
import com.brinevia.geekacademy.component.download.DownloadService;
import com.brinevia.geekacademy.component.mail.DeviceUtils;
import com.brinevia.geekacademy.controller.event.DownloadStateEvent;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.core.SettingsStore;
import com.brinevia.geekacademy.model.entity.CourseDownloadItemData;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.geekacademy.polyv.FragmentCareerVideo;
import com.brinevia.geekacademy.polyv.download.DownloadDatabase;
import com.brinevia.geekacademy.polyv.download.DownloadDisplayCenterActivity;
import com.brinevia.geekacademy.polyv.download.PolyvDLNotificationService;
import com.brinevia.geekacademy.polyv.download.PolyvDownloadListActivity;
import com.brinevia.geekacademy.polyv.download.VideoDownloader;
import com.brinevia.geekacademy.ui.view.water.MasterLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloads (J23-J27): picking lessons on course detail, the download engine fetching the server's
 * static files into the app's storage, the download centre, my downloads and the storage screen.
 */
@Config(qualifiers = "w360dp-h800dp-mdpi")
public class DownloadTest extends AppTestCase {

    private static final String COURSE = "Bread Baking";

    /** A course whose lessons' videos are the test's own static files; the third is not served. */
    private static final String BREAD = "{\"cid\":\"701\",\"title\":\"" + COURSE + "\",\"img\":\"/static/c701.png\","
            + "\"level\":\"1\",\"is_free\":\"0\",\"type\":\"1\",\"study_num\":5,\"cate_ids\":[],"
            + "\"created_at\":\"2026-05-01 10:00:00\",\"course_intro\":\"Bread at home.\",\"lessons\":["
            + "{\"title\":\"Mixing\",\"length\":\"05:00\",\"video\":\"/static/mixing.mp4\"},"
            + "{\"title\":\"Shaping\",\"length\":\"04:00\",\"video\":\"/static/shaping.mp4\"},"
            + "{\"title\":\"Baking\",\"length\":\"06:00\",\"video\":\"/static/baking.flv\"}]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private byte[] mixing;
    private byte[] shaping;

    @Override
    protected String dataFile() throws Exception {
        JSONObject store = JSON.parseObject(new String(Files.readAllBytes(new File(super.dataFile()).toPath()), StandardCharsets.UTF_8));
        store.getJSONArray("courses").add(JSON.parseObject(BREAD));
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), store.toJSONString().getBytes(StandardCharsets.UTF_8));
        File statics = folder.newFolder("static");
        Random random = new Random(7);
        mixing = new byte[300000];
        random.nextBytes(mixing);
        shaping = new byte[3000];
        random.nextBytes(shaping);
        Files.write(new File(statics, "mixing.mp4").toPath(), mixing);
        Files.write(new File(statics, "shaping.mp4").toPath(), shaping);
        return data.getPath();
    }

    @Before
    public void logInVipWithRoomOnThePhone() throws Exception {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 250000, 250000);
        // bob's VIP time runs to 2030
        logIn("bob", "bob123");
    }

    @After
    public void leaveScreensAndLogOut() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).destroy();
        }
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        ModelFacade.getInstance().saveUserInfo(null);
    }

    /** J23: course detail hands its lessons to the picker; two picked lessons go to the download service. */
    @Test
    public void pickTwoLessonsOnCourseDetail() throws Exception {
        ActivityDownloadSelector selector = openSelector();
        Intent picked = selector.getIntent();
        assertEquals(COURSE, picked.getStringExtra("courseTitle"));
        assertEquals("701", picked.getStringExtra("cid"));
        assertEquals(3, ((List<?>) picked.getSerializableExtra("course_data")).size());
        String shown = texts(selector);
        assertTrue(shown, shown.contains("Mixing") && shown.contains("Shaping") && shown.contains("Baking"));
        assertTrue(shown, shown.contains("已用2.86G，剩余976.56MB"));

        ListView list = (ListView) selector.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 0);
        selector.findViewById(R.id.btn_confirn).performClick();
        idle(2);
        // a phone on mobile data with downloads over mobile data off asks first
        DialogFragment ask = (DialogFragment) selector.getSupportFragmentManager().findFragmentByTag("download");
        assertTrue(texts(ask.getDialog().getWindow().getDecorView()).contains("移动网络"));
        ask.getDialog().findViewById(R.id.btn_positive).performClick();
        idle(2);

        // shown, not necessarily last: the course page behind may still toast its player's failed retry
        assertTrue(ShadowToast.showedToast("2个视频已加入后台离线"));
        assertTrue(selector.isFinishing());
        List<String> queued = new ArrayList<>();
        Intent start;
        while ((start = nextStartedService(DataService.class)) != null) {
            queued.add(((CourseDetailV3.Lesson) start.getSerializableExtra("courseDetailItemData")).getTitle());
        }
        assertEquals(List.of("Mixing", "Shaping"), queued);
    }

    /** J24: the lessons' files come from the server into the app's storage; an unserved one stays undownloaded. */
    @Test
    public void downloadsFetchTheServersBytes() throws Exception {
        Reports listener = new Reports();
        EventBusHolder.getInstance().register(listener);
        try {
            download(0, 1, 2);
            runServicesUntil(() -> state("Mixing").equals("1") && state("Shaping").equals("1") && state("Baking").equals("0"));
            // with the last download saved, the download service stops itself
            waitUntil(() -> shadowOf(services.get(DownloadService.class.getName()).get()).getStopSelfId() > 0);
        } finally {
            EventBusHolder.getInstance().unregister(listener);
        }
        File videos = DeviceUtils.getExternalFilesDir(app);
        assertArrayEquals(mixing, Files.readAllBytes(new File(item("Mixing").getItemCourseDownloadedFile()).toPath()));
        assertArrayEquals(shaping, Files.readAllBytes(new File(item("Shaping").getItemCourseDownloadedFile()).toPath()));
        assertTrue(item("Mixing").getItemCourseDownloadedFile().startsWith(videos.getPath()));
        assertEquals("", item("Baking").getItemCourseDownloadedFile());
        // progress below 100 came before the finish; the unserved lesson reported a failure
        List<Integer> reports = listener.results;
        assertTrue(reports.toString(), reports.stream().anyMatch(r -> r > 0 && r < 100));
        assertTrue(reports.toString(), reports.contains(100) && reports.contains(-1));
    }

    /** J24: a lesson paused on its row in the download centre keeps its part and resumes from there. */
    @Test
    public void pausedLessonResumesWhereItStopped() throws Exception {
        Hold hold = new Hold();
        EventBusHolder.getInstance().register(hold, -1);
        ActivityDownloadCenter centre;
        try {
            download(0);
            runServicesUntil(() -> hold.reported.availablePermits() > 0);
            hold.reported.acquire();
            centre = openCentre();
            // the next report comes as soon as the download reads on, PROGRESS_INTERVAL after the first
            Thread.sleep(600);
            hold.gate.release();
            assertTrue(hold.reported.tryAcquire(10, TimeUnit.SECONDS));
            waitUntil(() -> progressButton(centre).state == MasterLayout.STATE_DOWNLOADING);
            progressButton(centre).performClick();
            // the row stores the pause at once; the connection closes when the service's worker cancels it
            runServicesUntil(() -> hold.cancelled && state("Mixing").equals("0"));
        } finally {
            hold.gate.release(1000);
            EventBusHolder.getInstance().unregister(hold);
        }
        runServicesUntil(() -> item("Mixing").getDownloadedSize() > 0);
        long kept = item("Mixing").getDownloadedSize();
        assertTrue(kept + " of " + mixing.length, kept < mixing.length);

        assertEquals(MasterLayout.STATE_IDLE, progressButton(centre).state);
        progressButton(centre).performClick();
        runServicesUntil(() -> state("Mixing").equals("1"));
        assertArrayEquals(mixing, Files.readAllBytes(new File(item("Mixing").getItemCourseDownloadedFile()).toPath()));
    }

    /** J25: my downloads lists the course; its lessons open in the download centre, where one is deleted. */
    @Test
    public void downloadCentreListsAndDeletesLessons() throws Exception {
        download(0, 1);
        runServicesUntil(() -> state("Mixing").equals("1") && state("Shaping").equals("1"));
        File mixingFile = new File(item("Mixing").getItemCourseDownloadedFile());

        ActivityDownloadCenter centre = openCentre();
        ListView lessons = (ListView) centre.findViewById(R.id.list);
        String shown = texts(lessons);
        assertTrue(shown, shown.contains("Mixing") && shown.contains("Shaping"));
        Toolbar bar = (Toolbar) centre.findViewById(R.id.toolbar);
        bar.getMenu().performIdentifierAction(R.id.edit_download, 0);
        lessons.performItemClick(lessons.getChildAt(0), 0, 0);
        centre.findViewById(R.id.btn_delete_selected).performClick();
        idle(2);
        DialogFragment ask = null;
        for (Fragment f : centre.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getFragments()) {
            ask = (DialogFragment) f;
        }
        ask.getDialog().findViewById(R.id.btn_positive).performClick();
        waitUntil(() -> item("Mixing") == null);
        assertFalse(mixingFile.exists());
        waitUntil(() -> !texts(lessons).contains("Mixing"));
        assertTrue(texts(lessons).contains("Shaping"));
        assertEquals("1", state("Shaping"));

        // deleting the last lesson empties the list
        bar.getMenu().performIdentifierAction(R.id.edit_download, 0);
        lessons.performItemClick(lessons.getChildAt(0), 0, 0);
        centre.findViewById(R.id.btn_delete_selected).performClick();
        idle(2);
        for (Fragment f : centre.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager().getFragments()) {
            ask = (DialogFragment) f;
        }
        ask.getDialog().findViewById(R.id.btn_positive).performClick();
        waitUntil(() -> item("Shaping") == null);
        waitUntil(() -> lessons.getChildCount() == 0);
    }

    /** J23: with downloads over mobile data turned on in settings, the picker starts without asking. */
    @Test
    public void mobileDataSettingLetsDownloadsStartWithoutAsking() throws Exception {
        ActivitySettings settings = show(ActivitySettings.class, null);
        settings.findViewById(R.id.item_download_on_mobile).performClick();
        assertTrue(new SettingsStore(app).isDownloadUnderMobile());

        ActivityDownloadSelector selector = openSelector();
        ListView list = (ListView) selector.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(2), 2, 0);
        selector.findViewById(R.id.btn_confirn).performClick();
        assertNull(selector.getSupportFragmentManager().findFragmentByTag("download"));
        assertTrue(ShadowToast.showedToast("1个视频已加入后台离线"));
    }

    /** J26: my downloads, from the user centre, lists the course and the career lessons sent to Polyv. */
    @Test
    public void myDownloadsListCourseAndCareerDownloads() throws Exception {
        download(1);
        runServicesUntil(() -> state("Shaping").equals("1"));
        // the career course page's download sheet: a title, then a lesson for the Polyv downloader
        PolyvDLNotificationService notifier = Robolectric.buildService(PolyvDLNotificationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PolyvDLNotificationService.class),
                notifier.onBind(null));
        Activity careerPage = show(Activity.class, null);
        new DownloadDatabase(careerPage).addTitle("Java Career Programme", "/static/q204.png");
        // a second course whose title is part of the first one's
        new DownloadDatabase(careerPage).addTitle("Java Career", "/static/q204.png");
        new VideoDownloader(careerPage, "vid2041", "Spring basics", "Java Career Programme");
        idle(5);
        // the Polyv stand-in reports the download failed
        String polyv = null;
        for (Notification shown : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if ("Spring basics".equals(shown.extras.getString(Notification.EXTRA_TITLE))) {
                polyv = shown.extras.getString(Notification.EXTRA_TEXT);
            }
        }
        assertEquals("下载失败", polyv);

        ActivityHomeV3 home = show(ActivityHomeV3.class, null);
        home.findViewById(R.id.tab_user).performClick();
        idle(5);
        home.findViewById(R.id.item_download).performClick();
        Intent next;
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(DownloadDisplayCenterActivity.class.getName()));
        Activity mine = show(DownloadDisplayCenterActivity.class, next);
        waitUntil(() -> texts(mine).contains(COURSE));
        assertTrue(texts(mine), texts(mine).contains("已下载1课时  共3课时"));
        assertFalse(texts(mine).contains("Java Career Programme"));

        mine.findViewById(R.id.career_button).performClick();
        idle(2);
        String career = texts(mine);
        assertTrue(career, career.contains("Java Career Programme") && !career.contains(COURSE));
        RecyclerView titles = (RecyclerView) mine.findViewById(R.id.recyclerview);
        assertEquals(2, titles.getAdapter().getItemCount());
        titles.getChildAt(0).performClick();
        PolyvDownloadListActivity lessons = show(PolyvDownloadListActivity.class, shadowOf(mine).getNextStartedActivity());
        ListView rows = (ListView) lessons.findViewById(R.id.list);
        assertTrue(texts(rows), texts(rows).contains("Spring basics"));
        // a tap plays the lesson on the Polyv player over the list
        rows.getChildAt(0).performClick();
        idle(2);
        Fragment player = lessons.getSupportFragmentManager()
                .findFragmentByTag(FragmentCareerVideo.class.getCanonicalName());
        assertEquals("vid2041", player.getArguments().getString("vid"));
        assertTrue(player.getView().isShown());
    }

    /** J27: the scan screen from settings shows both storages and moves the cached videos to the card. */
    @Test
    public void scanScreenMovesCachedVideosToTheCard() throws Exception {
        download(1);
        runServicesUntil(() -> state("Shaping").equals("1"));
        File onPhone = new File(item("Shaping").getItemCourseDownloadedFile());
        File card = folder.newFolder("storage", "sdcard1");
        ShadowStorageManager volumes = shadowOf(app.getSystemService(StorageManager.class));
        volumes.addStorageVolume(new StorageVolumeBuilder("phone", Environment.getExternalStorageDirectory(), "Phone",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        volumes.addStorageVolume(new StorageVolumeBuilder("card", card, "SD card", Process.myUserHandle(),
                Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
        ShadowStatFs.registerStats(card, 1000000, 750000, 750000);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 250000, 250000);

        ActivitySettings settings = show(ActivitySettings.class, null);
        settings.findViewById(R.id.item_file_scan).performClick();
        ActivityScanVideo scan = show(ActivityScanVideo.class, shadowOf(settings).getNextStartedActivity());
        waitUntil(() -> texts(scan).contains("剩余"));
        String shown = texts(scan);
        assertTrue(shown, shown.contains("手机内存卡") && shown.contains("外置存储卡") && shown.contains(card.getPath()));
        assertTrue(shown, shown.contains("共3.81G，剩余2.86G") && shown.contains("共3.81G，剩余976.56MB"));

        scan.findViewById(R.id.btn_scan).performClick();
        idle(2);
        ((DialogFragment) scan.getSupportFragmentManager().findFragmentByTag("alert")).getDialog()
                .findViewById(R.id.btn_positive).performClick();
        waitUntil(() -> "迁移完毕".equals(ShadowToast.getTextOfLatestToast()));
        File moved = new File(item("Shaping").getItemCourseDownloadedFile());
        assertTrue(moved.getPath(), moved.getPath().startsWith(card.getPath()));
        assertArrayEquals(Files.readAllBytes(onPhone.toPath()), Files.readAllBytes(moved.toPath()));
        assertFalse(new SettingsStore(app).isSaveInternal());
        assertEquals(app.getString(R.string.move_to_internal_card), ((TextView) scan.findViewById(R.id.btn_scan)).getText().toString());
    }

    /** Opens my downloads and taps the course, which opens its lessons in the download centre. */
    private ActivityDownloadCenter openCentre() throws InterruptedException {
        Activity mine = show(DownloadDisplayCenterActivity.class, null);
        ListView courses = (ListView) mine.findViewById(R.id.container).findViewById(R.id.list);
        waitUntil(() -> texts(courses).contains(COURSE));
        courses.performItemClick(courses.getChildAt(0), 0, 0);
        ActivityDownloadCenter centre = show(ActivityDownloadCenter.class, shadowOf(mine).getNextStartedActivity());
        waitUntil(() -> texts(centre.findViewById(R.id.list)).contains("Mixing"));
        return centre;
    }

    private static MasterLayout progressButton(Activity centre) {
        return (MasterLayout) ((ListView) centre.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.progress);
    }

    /** Stops the downloading thread at each progress report until the test lets it go on. */
    public static class Hold {
        final Semaphore reported = new Semaphore(0);
        final Semaphore gate = new Semaphore(0);
        volatile boolean cancelled;

        public void onEvent(DownloadStateEvent event) throws InterruptedException {
            cancelled |= event.getResult() == -1;
            if (event.getResult() >= 0 && event.getResult() < 100) {
                reported.release();
                gate.tryAcquire(10, TimeUnit.SECONDS);
            }
        }
    }

    /** Collects the download engine's state reports on the downloading thread. */
    public static class Reports {
        final List<Integer> results = new CopyOnWriteArrayList<>();

        public void onEvent(DownloadStateEvent event) {
            results.add(event.getResult());
        }
    }

    /** Starts the screen as the host does; it is left (destroyed) after the test. */
    private <T extends Activity> T show(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Opens course detail as a list does and taps its download button. */
    private ActivityDownloadSelector openSelector() throws InterruptedException {
        Activity from = show(Activity.class, null);
        ActivityDetail.launch(from, "701", "", COURSE);
        ActivityDetail detail = show(ActivityDetail.class, shadowOf(from).getNextStartedActivity());
        waitUntil(() -> texts(detail).contains("Shaping"));
        detail.findViewById(R.id.detail_toolbar_download).performClick();
        ActivityDownloadSelector selector = show(ActivityDownloadSelector.class, shadowOf(detail).getNextStartedActivity());
        // the lessons not yet downloaded, and the phone's storage (confirming needs 50 MB free)
        waitUntil(() -> ((ListView) selector.findViewById(R.id.list)).getChildCount() > 0 && texts(selector).contains("剩余"));
        return selector;
    }

    /** Picks the lessons on the picker with downloads over mobile data allowed. */
    private void download(int... rows) throws InterruptedException {
        new SettingsStore(app).setDownloadUnderMobile(true);
        ActivityDownloadSelector selector = openSelector();
        ListView list = (ListView) selector.findViewById(R.id.list);
        for (int row : rows) {
            list.performItemClick(list.getChildAt(row), row, 0);
        }
        selector.findViewById(R.id.btn_confirn).performClick();
        assertTrue(selector.isFinishing());
    }

    /**
     * The host's part: starts the services the app asks for (one instance a service, kept while the
     * test runs) and runs the main looper until the check holds.
     */
    private void runServicesUntil(BooleanSupplier done) throws Exception {
        int[] startId = new int[1];
        waitUntil(() -> {
            Intent start;
            while ((start = shadowOf(app).getNextStartedService()) != null) {
                String name = start.getComponent().getClassName();
                if (!services.containsKey(name)) {
                    try {
                        services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create());
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                }
                services.get(name).withIntent(start).startCommand(0, ++startId[0]);
            }
            return done.getAsBoolean();
        });
    }

    /** The lesson's download record in the app's store (a copy). */
    private static CourseDownloadItemData item(String lesson) {
        try (Realm realm = Realm.getDefaultInstance()) {
            CourseDownloadItemData found = realm.where(CourseDownloadItemData.class)
                    .equalTo("itemCourseDownloadedTitle", lesson).findFirst();
            if (found == null) {
                return null;
            }
            CourseDownloadItemData copy = new CourseDownloadItemData();
            copy.setItemCourseDownloadedState(found.getItemCourseDownloadedState());
            copy.setItemCourseDownloadedFile(found.getItemCourseDownloadedFile());
            copy.setDownloadedSize(found.getDownloadedSize());
            return copy;
        }
    }

    private static String state(String lesson) {
        CourseDownloadItemData item = item(lesson);
        return item == null ? "" : item.getItemCourseDownloadedState();
    }
}
