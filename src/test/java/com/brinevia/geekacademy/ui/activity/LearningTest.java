package com.brinevia.geekacademy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinevia.geekacademy.AppTestCase;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.download.DataService;
import com.brinevia.geekacademy.component.live.LiveVideoFragment;
import com.brinevia.geekacademy.component.live.LiveVodVideoFragment;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.polyv.FragmentCareerVideo;
import com.brinevia.geekacademy.ui.presentor.PpopularCourse;
import com.brinevia.geekacademy.ui.view.video.VLCVideoView;
import com.easefun.polyvsdk.ijk.IjkVideoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Learning (J19-J22) as a new user of one's own runs it: a course's lessons play on the LibVLC
 * stand-in and their progress reaches the server, watch history and favourites list what the
 * server keeps, and the live, recorded and career course pages play through the Gensee and Polyv
 * stand-ins.
 */
@Config(qualifiers = "w360dp-h1280dp-mdpi")
public class LearningTest extends AppTestCase {

    private String uid;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Registers a user of the test's own in the server's data and logs in on the login screen. */
    @Before
    public void logIn() throws Exception {
        JSONObject dana = new JSONObject();
        uid = server.getStore().nextId("users", "uid");
        dana.put("uid", uid);
        dana.put("uname", "dana");
        dana.put("password", "Dana2026!");
        dana.put("vip_end_time", "");
        server.getStore().add("users", dana);
        Activity login = open(ActivityLogin.class, null).get();
        View form = login.findViewById(R.id.fl_login);
        ((EditText) form.findViewById(R.id.et_account)).setText("dana");
        ((EditText) form.findViewById(R.id.et_pwd)).setText("Dana2026!");
        form.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        // on Wi-Fi: on mobile data the app asks before it plays
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Leaves the test's screens (their presenters and fragments leave the app-wide event bus) and logs out. */
    @After
    public void logOut() {
        leaveScreens();
        ModelFacade.getInstance().saveUserInfo(null);
    }

    private void leaveScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.remove(i).pause().stop().destroy();
        }
    }

    /** J19: a course from the library plays its lessons; pause, seek and next lesson; the server keeps the progress. */
    @Test
    public void courseLessonPlaysAndItsProgressReachesTheServer() throws Exception {
        Activity lib = open(ActivityCourseLib.class, null).get();
        waitUntil(() -> texts(lib).contains("Android Layouts and Views"));
        click(lib.getWindow().getDecorView(), "Android Layouts and Views");
        ActivityDetail detail = open(ActivityDetail.class, shadowOf(lib).getNextStartedActivity()).get();
        VLCVideoView video = (VLCVideoView) detail.findViewById(R.id.video_view);
        waitUntil(video::isPlaying);
        String shown = texts(detail);
        assertTrue(shown, shown.contains("RecyclerView") && shown.contains("LinearLayout, RelativeLayout and custom views"));
        assertTrue(video.getmUri().toString().endsWith("lesson.mp4?length=540"));

        // the app reports the position every 5 s of play
        waitUntil(() -> position(1) >= 5);

        long t = SystemClock.uptimeMillis();
        detail.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        detail.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        View controller = detail.findViewById(R.id.controller);
        idle(1);
        assertTrue(controller.isShown() && texts(controller).contains("09:00"));
        controller.findViewById(R.id.mediacontroller_play_pause).performClick();
        idle(2);
        assertFalse(video.isPlaying());
        SeekBar seek = (SeekBar) controller.findViewById(R.id.mediacontroller_seekbar);
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 500, true);
        assertEquals("04:30", ((TextView) controller.findViewById(R.id.mediacontroller_time_current)).getText().toString());
        controller.findViewById(R.id.mediacontroller_play_pause).performClick();
        waitUntil(() -> position(1) >= 270);
        // a speed chosen for the course stays for its next lesson
        controller.findViewById(R.id.mediacontroller_rate).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_rate_5).performClick();

        detail.findViewById(R.id.detail_toolbar_last).performClick();
        waitUntil(() -> video.isPlaying() && video.getmUri().toString().endsWith("length=750"));
        assertEquals(1.5f, video.getRate(), 0f);
        waitUntil(() -> position(2) >= 5);
    }

    /** J19: a lesson whose file the server lacks: its other track is tried, 视频播放出错, the next lesson plays; the server keeps the report. */
    @Test
    public void missingLessonFileIsReportedAndPassedOver() throws Exception {
        synchronized (server.getStore()) {
            server.getStore().find("courses", "cid", "102").getJSONArray("lessons").getJSONObject(0).put("video", "/static/gone.flv");
        }
        ShadowToast.reset();
        ActivityDetail detail = detail("102");
        VLCVideoView video = (VLCVideoView) detail.findViewById(R.id.video_view);
        waitUntil(() -> video.isPlaying() && video.getmUri().toString().endsWith("length=750"));
        assertTrue(ShadowToast.showedToast("视频播放出错"));
        JSONObject report = server.getStore().find("video_log", "uid", uid, "cid", "102", "sid", "1");
        assertTrue(String.valueOf(report), report.getString("request").endsWith("/static/gone.flv"));
    }

    /** J19: the controller's zoom button turns the lesson full screen; back turns it upright again. */
    @Test
    public void zoomPlaysFullScreenUntilBack() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityDetail.launch(from, "101", "课程库进入", null);
        ActivityController<ActivityDetail> controller = open(ActivityDetail.class,
                shadowOf(from).getNextStartedActivity());
        ActivityDetail detail = controller.get();
        VLCVideoView video = (VLCVideoView) detail.findViewById(R.id.video_view);
        waitUntil(video::isPlaying);
        detail.findViewById(R.id.mediacontroller_play_large).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idle(2);
        assertEquals(View.GONE, detail.findViewById(R.id.detail_tab).getVisibility());
        assertEquals(detail.getWindow().getDecorView().getHeight(), detail.findViewById(R.id.detail_video).getHeight());
        assertTrue(video.isPlaying());
        detail.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
        assertFalse(detail.isFinishing());
    }

    /** J19: a VIP lesson keeps the app's own check: no video is asked for, a dialog offers VIP; buy opens VIP; a VIP plays it. */
    @Test
    public void lockedLessonOffersVipInsteadOfPlaying() throws Exception {
        ActivityDetail detail = detail("103");
        waitUntil(() -> texts(detail).contains("Parsing JSON"));
        AdapterView<?> lessons = (AdapterView<?>) detail.findViewById(R.id.home_nested_list);
        lessons.performItemClick(lessons.getChildAt(1), 1, 1);
        idle(3);
        DialogFragment vip = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("vip");
        assertNotNull(vip);
        assertNull(server.getStore().find("progress", "uid", uid, "cid", "103", "seq", 2));
        detail.findViewById(R.id.detail_toolbar_buy).performClick();
        assertEquals(ActivityVIP.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // her VIP time has ended (J41, J38): the user tab offers renewal and opens the plans; the lesson and its download stay refused
        synchronized (server.getStore()) {
            server.getStore().find("users", "uid", uid).put("vip_end_time", "2026-01-01 00:00:00");
        }
        logIn("dana", "Dana2026!");
        View badge = userTabBadge();
        assertEquals(R.mipmap.bg_renew_vip, shadowOf(badge.getBackground()).getCreatedFromResId());
        badge.performClick();
        FragmentActivity plans = open(CommonActivity.class, shadowOf((Activity) badge.getContext()).getNextStartedActivity()).get();
        waitUntil(() -> plans.getSupportFragmentManager().findFragmentByTag("tip") == null);
        assertTrue(texts(plans), texts(plans).contains("月度会员"));
        ActivityDetail ended = detail("103");
        waitUntil(() -> texts(ended).contains("Parsing JSON"));
        AdapterView<?> endedLessons = (AdapterView<?>) ended.findViewById(R.id.home_nested_list);
        endedLessons.performItemClick(endedLessons.getChildAt(1), 1, 1);
        idle(3);
        assertNotNull(ended.getSupportFragmentManager().findFragmentByTag("vip"));
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 250000, 250000);
        ended.findViewById(R.id.detail_toolbar_download).performClick();
        ActivityDownloadSelector selector = open(ActivityDownloadSelector.class, shadowOf(ended).getNextStartedActivity()).get();
        ListView picker = (ListView) selector.findViewById(R.id.list);
        picker.performItemClick(picker.getChildAt(1), 1, 0);
        selector.findViewById(R.id.btn_confirn).performClick();
        idle(2);
        assertNotNull(selector.getSupportFragmentManager().findFragmentByTag("yvip"));
        assertNull(nextStartedService(DataService.class));

        // VIP on the server and logged in again, she plays it (on a page of its own: the earlier pages share the event bus)
        leaveScreens();
        synchronized (server.getStore()) {
            server.getStore().find("users", "uid", uid).put("vip_end_time", "2099-01-01 00:00:00");
        }
        logIn("dana", "Dana2026!");
        assertEquals(R.mipmap.bg_user_vip, shadowOf(userTabBadge().getBackground()).getCreatedFromResId());
        ActivityDetail again = detail("103");
        waitUntil(() -> texts(again).contains("Parsing JSON"));
        AdapterView<?> list = (AdapterView<?>) again.findViewById(R.id.home_nested_list);
        list.performItemClick(list.getChildAt(1), 1, 1);
        VLCVideoView video = (VLCVideoView) again.findViewById(R.id.video_view);
        waitUntil(() -> video.isPlaying() && video.getmUri().toString().endsWith("length=610"));
    }

    /** J20: the user centre's watch history lists the courses the server keeps progress of, and opens them. */
    @Test
    public void watchHistoryListsStudiedCourses() throws Exception {
        JSONObject seen = new JSONObject();
        seen.put("uid", uid);
        seen.put("cid", "105");
        seen.put("seq", 2);
        seen.put("visit_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.getStore().add("progress", seen);

        Activity history = open(ActivityWatchHistory.class, fromUserCentre(R.id.learned_recently)).get();
        waitUntil(() -> texts(history).contains("Java Collections"));
        assertTrue(texts(history).contains("今天"));
        assertFalse(texts(history).contains("Android Activities in Depth"));
        click(history.getWindow().getDecorView(), "Java Collections");
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(ActivityDetail.class.getName(), open.getComponent().getClassName());
        assertEquals("105", open.getStringExtra("cid"));
    }

    /** J22: a course favoured on its page is in the favourites; their edit mode removes it there and on the server. */
    @Test
    public void favouredCourseIsListedAndRemovedInEditMode() throws Exception {
        ActivityDetail detail = detail("104");
        waitUntil(() -> texts(detail).contains("Playgrounds"));
        detail.findViewById(R.id.detail_toolbar_fav).performClick();
        waitUntil(() -> detail.findViewById(R.id.detail_toolbar_fav).isSelected());
        assertNotNull(server.getStore().find("favorites", "uid", uid, "cid", "104"));

        ActivityFavourite favourites = open(ActivityFavourite.class, fromUserCentre(R.id.collected_courses)).get();
        waitUntil(() -> texts(favourites).contains("Swift for Beginners"));
        android.support.v7.widget.Toolbar bar = (android.support.v7.widget.Toolbar) favourites.findViewById(R.id.toolbar);
        bar.getMenu().performIdentifierAction(R.id.action_menu_editor, 0);
        idle(2);
        favourites.findViewById(R.id.ll_select).performClick();
        idle(2);
        assertEquals("全部删除（1）", ((TextView) favourites.findViewById(R.id.tv_delete)).getText().toString());
        favourites.findViewById(R.id.tv_delete).performClick();
        idle(2);
        View confirm = favourites.getSupportFragmentManager().findFragmentByTag("exit").getView();
        confirm.findViewById(R.id.btn_positive).performClick();
        waitUntil(() -> !texts(favourites).contains("Swift for Beginners"));
        assertNull(server.getStore().find("favorites", "uid", uid, "cid", "104"));
    }

    /** J21: a bought live course from the catalogue shows the server's tabs, joins its room, plays its replay (Gensee). */
    @Test
    public void boughtLiveCourseJoinsItsRoomAndPlaysItsReplay() throws Exception {
        paidOrder("202");
        ActivityCourseLive page = courseFromCatalogue("Live: Kotlin Coroutines").get();
        assertEquals(ActivityCourseLive.LiveMode.SKU_pre, page.getIntent().getSerializableExtra("mode"));
        waitUntil(() -> page.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LiveVideoFragment);
        ViewPager tabs = (ViewPager) page.findViewById(R.id.view_pager);
        assertEquals("聊天", tabs.getAdapter().getPageTitle(3));
        String shown = texts(page);
        assertTrue(shown, shown.contains("Live lessons with questions.") && shown.contains("Evening 1"));
        assertTrue(shown, shown.contains("Carol Zhang") && shown.contains("已购买"));

        click(((Fragment) tabs.getAdapter().instantiateItem(tabs, 1)).getView(), "Evening 0: warm-up");
        waitUntil(() -> page.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LiveVodVideoFragment);
        Fragment replay = page.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("rec202", replay.getArguments().getString("play_param"));
        waitUntil(() -> texts(page).contains("00:00:00/"));
    }

    /** J21: a career course plays its trial lesson (Polyv); a lesson for buyers asks to buy; bought, all play. */
    @Test
    public void careerCoursePlaysTrialLessonsUntilBought() throws Exception {
        ActivityController<ActivityCourseLive> controller = courseFromCatalogue("Java Career Programme");
        ActivityCourseLive page = controller.get();
        assertEquals(ActivityCourseLive.LiveMode.career, page.getIntent().getSerializableExtra("mode"));
        ViewPager tabs = (ViewPager) page.findViewById(R.id.view_pager);
        tabs.setCurrentItem(1);
        View catalogue = ((Fragment) tabs.getAdapter().instantiateItem(tabs, 1)).getView();
        waitUntil(() -> texts(catalogue).contains("Hello Java"));
        assertTrue(texts(page).contains("立即购买"));
        ShadowToast.reset();
        RecyclerView lessons = (RecyclerView) catalogue.findViewById(R.id.career_recycler);
        lessons.scrollToPosition(4);
        idle(1);
        click(catalogue, "   Types");
        assertEquals("购买后可完整学习哦~", ShadowToast.getTextOfLatestToast());
        click(catalogue, "   Hello Java");
        assertEquals("v204t", playingVid(page));

        // bought elsewhere: back on the page it loads the course again
        paidOrder("204");
        controller.pause().resume();
        waitUntil(() -> texts(page).contains("立即学习"));
        page.findViewById(R.id.opt_buy).performClick();
        assertEquals("v204t", playingVid(page));
        lessons.scrollToPosition(4);
        idle(1);
        click(catalogue, "   Types");
        assertEquals("v204a", playingVid(page));
    }

    /** The video that the career player in the page's player area plays. */
    private String playingVid(ActivityCourseLive page) {
        idle(2);
        FragmentCareerVideo player = (FragmentCareerVideo) page.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(((IjkVideoView) player.getView()).isPlaying());
        return player.getArguments().getString("vid");
    }

    // ---- helpers ----

    private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller;
    }

    /** The position (s) the server keeps for the user in the lesson of course 102, or -1. */
    private int position(int seq) {
        synchronized (server.getStore()) {
            JSONObject row = server.getStore().find("progress", "uid", uid, "cid", "102", "seq", seq);
            return row == null ? -1 : row.getIntValue("last_play_position");
        }
    }

    private ActivityDetail detail(String cid) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityDetail.launch(from, cid, "课程库进入", null);
        return open(ActivityDetail.class, shadowOf(from).getNextStartedActivity()).get();
    }

    /** The VIP badge on the user centre tab of home. */
    private View userTabBadge() {
        ActivityHomeV3 home = open(ActivityHomeV3.class, null).get();
        home.findViewById(R.id.tab_user).performClick();
        idle(5);
        return home.findViewById(R.id.tv_vip_type);
    }

    /** Clicks an entry of the user centre tab of home; answers the screen it starts. */
    private Intent fromUserCentre(int entry) {
        ActivityHomeV3 home = open(ActivityHomeV3.class, null).get();
        home.findViewById(R.id.tab_user).performClick();
        idle(5);
        home.findViewById(entry).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Opens the course of that title from the paid-course catalogue (all courses). */
    private ActivityController<ActivityCourseLive> courseFromCatalogue(String title) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityPopularCourse.start(from, PpopularCourse.PopularTypes.ALL, 0);
        Activity catalogue = open(ActivityPopularCourse.class, shadowOf(from).getNextStartedActivity()).get();
        waitUntil(() -> texts(catalogue).contains(title));
        click(catalogue.getWindow().getDecorView(), title);
        ActivityController<ActivityCourseLive> page = open(ActivityCourseLive.class, shadowOf(catalogue).getNextStartedActivity());
        waitUntil(() -> texts(page.get()).contains(title));
        return page;
    }

    /** The user's paid order of the course (buying is the commerce screens' job). */
    private void paidOrder(String courseId) {
        JSONObject order = new JSONObject();
        order.put("uid", uid);
        order.put("course_id", courseId);
        order.put("kind", "quality");
        order.put("status", "1");
        order.put("pay_type", 0);
        server.getStore().add("orders", order);
    }

}
