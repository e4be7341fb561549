/*
 * Robolectric tests that drive the settings screen and the screens it opens against the local test
 * server, then check both the UI and what was persisted: SettingsStore, the cache folders, the
 * server's store and the Realm event table. Most tests start from openSettings, which walks from
 * home to the user tab and then presses its settings button. They move on with next, which builds
 * whatever activity the previous one started and asserts its class. Asynchronous work is awaited
 * with waitUntil and idle from AppTestCase, so assertions run only after loads, uploads and
 * broadcasts have been handled.
 */
package com.brinevia.geekacademy.ui.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinevia.geekacademy.AppTestCase;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.analysis.JKEvent;
import com.brinevia.geekacademy.controller.corev2.LocaleCache;
import com.brinevia.geekacademy.model.core.SettingsStore;
import com.brinevia.geekacademy.receiver.UpdateReceiver;
import com.brinevia.geekacademy.ui.helper.LinkRouter;
import com.brinevia.geekacademy.ui.view.SwitchButton;
import com.brinevia.geekacademy.xposed.UpdateInstaller;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings from the user centre (J49-J53, J55): the switches, clear cache, check for update and the
 * update hand-off, the FAQ and feedback, about and copyright, the in-app web page, and the app's own
 * event log.
 */
public class SettingsTest extends AppTestCase {

    /**
     * Row ids of the four switches, in the same order as the expected array in the switch test and
     * as the branches of stored; each row holds its SwitchButton under R.id.switcher.
     */
    private static final int[] SWITCH_ROWS = {R.id.item_auto_play, R.id.item_watch_on_mobile,
            R.id.item_download_on_mobile, R.id.item_receive_push};

    @Test
    public void switchesAreStoredAndStayChangedAfterReopening() throws Exception {
        ActivitySettings settings = openSettings();
        for (int row : SWITCH_ROWS) {
            // The widget's isChecked is asserted as the opposite of the stored setting, while the
            // drawn thumb position is asserted to agree with it; both relations are checked before
            // and after reopening.
            assertEquals(!stored(row), switchOf(settings, row).isChecked());
            assertEquals(stored(row), drawnOn(switchOf(settings, row)));
            // Clearing the flag first means the wasInvalidated check below can only pass because
            // the click itself asked for a redraw, not because of the draw call in drawnOn.
            shadowOf(switchOf(settings, row)).clearWasInvalidated();
            settings.findViewById(row).performClick();
            assertTrue(shadowOf(switchOf(settings, row)).wasInvalidated());
        }
        // Finishing before reopening makes the second activity read the values back from
        // SettingsStore instead of reusing this screen's view state.
        settings.finish();

        ActivitySettings again = openSettings();
        // by default auto play and push are on, watching and downloading on mobile off; each is flipped
        boolean[] expected = {false, true, true, false};
        // Worked case for auto play: its default true is flipped once, so the store holds false,
        // isChecked reports true and the thumb is drawn on the left half.
        for (int i = 0; i < SWITCH_ROWS.length; i++) {
            assertEquals(expected[i], stored(SWITCH_ROWS[i]));
            assertEquals(!expected[i], switchOf(again, SWITCH_ROWS[i]).isChecked());
            assertEquals(expected[i], drawnOn(switchOf(again, SWITCH_ROWS[i])));
        }
    }

    @Test
    public void clearCacheEmptiesTheCacheFolders() throws Exception {
        // One file in the image loader's disk cache and one page registered with LocaleCache (2 KB
        // and 1 KB) give the cache size row something to count and the clear something to delete.
        File image = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "image1");
        Files.write(image.toPath(), new byte[2048]);
        File page = LocaleCache.getInstance().get("page1");
        Files.write(page.toPath(), new byte[1024]);
        LocaleCache.getInstance().put("page1", page);
        ActivitySettings settings = openSettings();
        TextView size = (TextView) settings.findViewById(R.id.item_clear_cache).findViewById(R.id.tv_sub_content);
        // The size is computed asynchronously; the click waits until the label is filled in with a
        // KB value.
        waitUntil(() -> size.getText().toString().endsWith("KB"));

        settings.findViewById(R.id.item_clear_cache).performClick();
        // The clear asks for confirmation in a dialog fragment tagged clearEditor; dialog idles
        // once so the fragment is attached before its positive button is clicked.
        dialog(settings, "clearEditor").getView().findViewById(R.id.btn_positive).performClick();
        // An emptied size label marks the end of the asynchronous clear; only then are the files
        // and the toast checked.
        waitUntil(() -> size.getText().length() == 0);
        assertFalse(image.exists());
        // The page's folder must still exist (list() is called on it) but hold no entries at all,
        // not merely lack the one page.
        assertEquals(0, page.getParentFile().list().length);
        assertTrue(ShadowToast.showedToast(settings.getString(R.string.clear_cache_successed)));
    }

    @Test
    public void checkForUpdateDownloadsTheServersNewerVersion() throws Exception {
        ActivitySettings settings = openSettings();
        settings.findViewById(R.id.item_upgrade).performClick();
        // With the server's default upgrade data the first check finds nothing newer and only
        // shows a toast.
        waitUntil(() -> ShadowToast.showedToast("already the latest version"));

        JSONObject upgrade = server.getStore().root.getJSONObject("upgrade");
        // The server store's upgrade object is edited in place, so the next check receives it;
        // with versionCode 445 the check must offer an update, and upgradeDes is the text the
        // offer dialog has to show.
        upgrade.put("versionCode", 445);
        upgrade.put("upgradeDes", "Faster downloads");
        settings.findViewById(R.id.item_upgrade).performClick();
        // The offer dialog arrives asynchronously under the tag exit, so the test waits for the
        // fragment before reading it.
        waitUntil(() -> settings.getSupportFragmentManager().findFragmentByTag("exit") != null);
        DialogFragment offer = dialog(settings, "exit");
        assertTrue(texts(offer.getView()).contains("Faster downloads"));
        offer.getView().findViewById(R.id.btn_positive).performClick();

        DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow DownloadManager finds the enqueued request by UpdateInstaller.downloadId, so
        // the positive button must have enqueued it under that id.
        DownloadManager.Request request = shadowOf(downloads).getRequest(UpdateInstaller.downloadId);
        String url = shadowOf(request).getUri().toString();
        assertEquals("http://127.0.0.1:" + server.getPort() + "/static/app.apk", url);
        // the system's part: it downloads the file to the public Downloads folder and reports completion
        // (both classes name the same file on a device; here each test has its own storage folder,
        // and the classes may have been set up in an earlier test)
        UpdateInstaller.apkPath = UpdateReceiver.apkPath = new File(Environment.getExternalStorageDirectory(),
                "Download/geek.apk").getPath();
        // Fetches the apk from the same URL and writes it where both classes look; the parent
        // folder is created first because each test's storage starts empty, and Files.copy would
        // fail on an existing file.
        File apk = new File(UpdateInstaller.apkPath);
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, apk.toPath());
        }
        // The completion broadcast carries UpdateInstaller.downloadId, and idle then gives the
        // receiver time to run its MD5 and signature checks before the toasts are read.
        settings.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, UpdateInstaller.downloadId));
        idle(5);

        // the MD5 matches the server's; the placeholder is no package signed like the app, so it is
        // refused and deleted, and no installer opens
        assertFalse(ShadowToast.showedToast("MD5验证失败"));
        assertTrue(ShadowToast.showedToast("签名验证失败"));
        assertFalse(apk.exists());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void faqListsTheServersQuestions() throws Exception {
        ActivitySettings settings = openSettings();
        settings.findViewById(R.id.item_feedback).performClick();
        // The feedback entry opens the FAQ screen first; its list fills asynchronously from the
        // server.
        ActivityFeedBackMvvm feedback = next(settings, ActivityFeedBackMvvm.class);
        waitUntil(() -> texts(feedback).contains("How do I become VIP?"));
        RecyclerView list = (RecyclerView) feedback.findViewById(R.id.issue_list);
        // The server's FAQ holds exactly two entries, and the first row is the download question
        // checked below.
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        ActivityCommonIssue issue = next(feedback, ActivityCommonIssue.class);
        assertEquals("How do I download a lesson?", ((TextView) issue.findViewById(R.id.question)).getText().toString());
        assertEquals("Open the course, tap download and pick the lessons.",
                ((TextView) issue.findViewById(R.id.answer)).getText().toString());
    }

    @Test
    public void feedbackIsStoredByTheServerAndAnEmptyOneRefused() throws Exception {
        ActivitySettings settings = openSettings();
        settings.findViewById(R.id.item_feedback).performClick();
        ActivityFeedBackMvvm feedback = next(settings, ActivityFeedBackMvvm.class);
        feedback.findViewById(R.id.feedback_by_email).performClick();
        ActivityFeedBackByEmail mail = next(feedback, ActivityFeedBackByEmail.class);

        // Confirming with both fields empty must be refused on the device: the toast shows and the
        // server's feedback list stays empty.
        mail.findViewById(R.id.feedback_confirm).performClick();
        assertTrue(ShadowToast.showedToast("反馈意见不能为空"));
        assertTrue(server.getStore().list("feedback").isEmpty());

        ((TextView) mail.findViewById(R.id.feedback_contact)).setText("reader@mail.example");
        ((TextView) mail.findViewById(R.id.feedback_feedback)).setText("Please add a dark theme");
        mail.findViewById(R.id.feedback_confirm).performClick();
        // The email screen finishes itself after a successful send, so isFinishing marks the end
        // of the request.
        waitUntil(mail::isFinishing);
        assertTrue(ShadowToast.showedToast(mail.getString(R.string.feedback_successed)));
        JSONObject stored = server.getStore().list("feedback").getJSONObject(0);
        assertEquals("Android版意见反馈", stored.getString("subject"));
        // The server keeps a fixed subject and one content text built from both fields, contact
        // first, each behind its own label.
        assertTrue(stored.getString("content").contains("联系方式:reader@mail.example\n吐槽:Please add a dark theme"));
    }

    @Test
    public void aboutAndCopyrightShowTheServersText() throws Exception {
        ActivitySettings settings = openSettings();
        settings.findViewById(R.id.item_about).performClick();
        ActivityAboutUs about = next(settings, ActivityAboutUs.class);
        assertTrue(texts(about).contains("4.4.4-41a4314"));

        about.findViewById(R.id.tv_copyright).performClick();
        ActivityCopyRight copyright = next(about, ActivityCopyRight.class);
        waitUntil(() -> texts(copyright).contains("copyright of Geek Academy"));
        assertFalse(texts(copyright).contains("版权信息获取失败"));
    }

    @Test
    public void webLinkLoadsAPageOfTheServer() throws Exception {
        // A bare Activity launches the link, so only LinkRouter is exercised; with type "1" it
        // must start ActivityWeb, which next asserts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String page = "http://127.0.0.1:" + server.getPort() + "/static/service.html";
        LinkRouter.openLink("1", page, "Customer service", from);
        ActivityWeb web = next(from, ActivityWeb.class);

        WebView view = (WebView) web.findViewById(R.id.wv_content);
        // getLastLoadedUrl only records what the WebView was asked to load; reading the page over
        // HTTP below shows that the server really serves it.
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(texts(web).contains("Customer service"));
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Customer service</h1>"));
        }
    }

    @Test
    public void userCentreClicksGoToTheEventLog() throws Exception {
        // Opening settings presses the user centre's settings button, and the event row is written
        // to Realm asynchronously.
        openSettings();
        // the settings button of the user centre logs event 101005007, option 613
        waitUntil(() -> Realm.getDefaultInstance().where(JKEvent.class).equalTo("event", 101005007).findAll().size() == 1);
        JKEvent event = (JKEvent) Realm.getDefaultInstance().where(JKEvent.class).equalTo("event", 101005007).findAll().get(0);
        assertEquals(613, event.getOpt());
        // A fresh row has uploaded 0 before any upload runs.
        assertEquals(0, event.getUploaded());

        // a start with the upload due (as GreekApplication starts it) sends them to the log host, which keeps them
        new SettingsStore(RuntimeEnvironment.getApplication()).setLogUploadTime(0);
        Analytics.uploadIfDue(RuntimeEnvironment.getApplication());
        waitUntil(() -> server.getStore().find("app_log", "source", "101005007", "opt", "613", "action", "opt") != null);
        // After the server has the event, the sent rows are removed from Realm, so the table
        // empties.
        waitUntil(() -> Realm.getDefaultInstance().where(JKEvent.class).findAll().size() == 0);
        // and the app's writes go on
        openSettings();
        waitUntil(() -> Realm.getDefaultInstance().where(JKEvent.class).equalTo("event", 101005007).findAll().size() == 1);
    }

    /** Home, the user centre tab, its settings button. */
    static ActivitySettings openSettings() throws Exception {
        // startHome only sends an intent; the shadow application hands it back so Robolectric can
        // build ActivityHomeV3 from it.
        ActivityHomeV3.startHome(RuntimeEnvironment.getApplication(), null, null, true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityHomeV3 home = Robolectric.buildActivity(ActivityHomeV3.class, intent).setup().get();
        home.findViewById(R.id.tab_user).performClick();
        // idle lets the user tab's fragment load before its settings button is looked up.
        idle(5);
        home.findViewById(R.id.right_setting).performClick();
        ActivitySettings settings = next(home, ActivitySettings.class);
        idle(5);
        return settings;
    }

    /** Builds the activity that the given one started, which must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next start recorded on from's shadow, so each call consumes one intent; if
        // nothing was started the intent is null and the call fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Idles once so a just-shown dialog fragment is attached; returns null when no fragment
     * carries the tag.
     */
    static DialogFragment dialog(android.support.v4.app.FragmentActivity activity, String tag) {
        idle(1);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static SwitchButton switchOf(ActivitySettings settings, int row) {
        return (SwitchButton) settings.findViewById(row).findViewById(R.id.switcher);
    }

    /** Whether the switch is drawn on: its thumb at the right end of the track. */
    private static boolean drawnOn(SwitchButton button) {
        // Draws into a Robolectric canvas that records its calls and takes the first circle drawn
        // as the thumb; a centre past half the view's width counts as on.
        Canvas canvas = new Canvas();
        button.draw(canvas);
        return shadowOf(canvas).getDrawnCircle(0).centerX > button.getWidth() / 2f;
    }

    private static boolean stored(int row) {
        // Reads from a new SettingsStore rather than from the screen, so it reflects what was
        // persisted; any row id other than the first three falls through to isReceivePush.
        SettingsStore store = new SettingsStore(RuntimeEnvironment.getApplication());
        return row == R.id.item_auto_play ? store.isAutoPlay() : row == R.id.item_watch_on_mobile
                ? store.isWatchUnderMobile() : row == R.id.item_download_on_mobile ? store.isDownloadUnderMobile()
                : store.isReceivePush();
    }
}
