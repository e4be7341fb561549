package com.brinevia.geekacademy.ui.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinevia.geekacademy.AppTestCase;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.ApiLogger;
import com.brinevia.geekacademy.component.debug.ClickTracer;
import com.brinevia.geekacademy.component.debug.LogService;
import com.brinevia.geekacademy.component.live.LiveMenuActivity;
import com.brinevia.geekacademy.component.live.LiveVideoFragment;
import com.brinevia.geekacademy.component.live.PlayerDemoActivity;
import com.brinevia.geekacademy.component.live.VodActivity;
import com.brinevia.geekacademy.component.vlc.VlcTestActivity;
import com.brinevia.geekacademy.dynamic.DynamicLoader;
import com.brinevia.geekacademy.dynamic.DynamicResourceManager;
import com.brinevia.geekacademy.model.core.Host;
import com.brinevia.geekacademy.ui.fragment.PlaceholderFragment;
import com.brinevia.geekacademy.ui.service.ApiLogUploadService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.ApiServer;

import static com.brinevia.geekacademy.ui.activity.SettingsTest.dialog;
import static com.brinevia.geekacademy.ui.activity.SettingsTest.next;
import static com.brinevia.geekacademy.ui.activity.SettingsTest.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hidden developer tools (J56-J60): the debug panel from settings and its dialogs, the API error
 * log and its upload, the click trace, plugin loading, and the test/demo screens.
 */
public class DebugToolsTest extends AppTestCase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void debugPanelSwitchesServerAndKeepsLogSettings() throws Exception {
        File other = folder.newFile("other.json");
        Files.write(other.toPath(), "{\"faq\":[{\"q\":\"Which server is this?\",\"a\":\"The other one.\"}]}"
                .getBytes(StandardCharsets.UTF_8));
        ApiServer second = ApiServer.start(0, other.getPath());
        try {
            ActivitySettings settings = openSettings();
            settings.findViewById(R.id.btn_debug).performClick();
            ActivityDebug debug = next(settings, ActivityDebug.class);
            debug.findViewById(R.id.btn_switch).performClick();
            View ip = dialog(debug, "debug").getView();
            assertTrue(texts(ip).contains("http://127.0.0.1:" + server.getPort() + "/v3/common/config"));
            ((TextView) ip.findViewById(R.id.et_ip_port)).setText("http://127.0.0.1:" + second.getPort());
            ip.findViewById(R.id.btn_confirm).performClick();

            settings.findViewById(R.id.item_feedback).performClick();
            Activity feedback = next(settings, ActivityFeedBackMvvm.class);
            waitUntil(() -> texts(feedback).contains("Which server is this?"));

            // log settings: both on by default, the first one switched off on confirm
            debug.findViewById(R.id.btn_log_config).performClick();
            View log = dialog(debug, "log").getView();
            CheckedTextView first = (CheckedTextView) log.findViewById(R.id.tv_label_1);
            assertTrue(first.isChecked() && ((CheckedTextView) log.findViewById(R.id.tv_label_2)).isChecked());
            first.performClick();
            log.findViewById(R.id.btn_confirm).performClick();
            assertFalse(ApiLogger.getInstance().isLogEnabled());
            assertTrue(ApiLogger.getInstance().isNotifyEnabled());

            debug.findViewById(R.id.btn_traffic_stats).performClick();
            View traffic = dialog(debug, "traffic").getView();
            waitUntil(() -> texts(traffic).contains("下行"));
        } finally {
            second.stop();
        }
    }

    @Test
    public void pushDebugOpensTheTypedMessagesPage() throws Exception {
        ActivitySettings settings = openSettings();
        settings.findViewById(R.id.btn_debug).performClick();
        ActivityDebug debug = next(settings, ActivityDebug.class);
        debug.findViewById(R.id.btn_push).performClick();
        View push = dialog(debug, "push").getView();
        String page = "http://127.0.0.1:" + server.getPort() + "/static/service.html";
        ((TextView) push.findViewById(R.id.edt_input)).setText(new JSONObject().fluentPut("type", 6).fluentPut("url", page).toString());
        push.findViewById(R.id.btn_confirm).performClick();
        idle(2);

        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityWeb.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("url"));
    }

    @Test
    public void failedCallShowsInTheApiLogAndItsUploadReachesTheServer() throws Exception {
        ActivitySettings settings = openSettings();
        server.stop();
        settings.findViewById(R.id.item_about).performClick();
        ActivityAboutUs about = next(settings, ActivityAboutUs.class);
        about.findViewById(R.id.tv_copyright).performClick();
        Activity copyright = next(about, ActivityCopyRight.class);
        waitUntil(() -> texts(copyright).contains("版权信息获取失败"));
        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        server = ApiServer.start(0, dataFile());
        Host.getInstance().switchHost(settings, "http://127.0.0.1:" + server.getPort());
        settings.findViewById(R.id.btn_debug).performClick();
        ActivityDebug debug = next(settings, ActivityDebug.class);
        debug.findViewById(R.id.btn_api_log).performClick();
        ActivityApiLog log = next(debug, ActivityApiLog.class);
        waitUntil(() -> logRows(log, 0).contains("/v3/common_help"));
        assertTrue(logRows(log, 0).contains("s=copyright"));

        // the upload that the app started at start-up runs on Wi-Fi only
        shadowOf((ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        assertTrue(runStartedService(ApiLogUploadService.class));
        waitUntil(() -> !server.getStore().list("feedback").isEmpty());
        JSONObject mail = server.getStore().list("feedback").getJSONObject(0);
        assertEquals("rev=41a4314", mail.getString("subject"));
        assertTrue(mail.getString("content").startsWith("联系方式:dev@203.0.113.32\n吐槽:api log详情请看附件"));
        assertTrue(mail.getString("attachment").contains("/v3/common_help"));

        // after the upload the log moves from the unsent to the sent page
        boolean[] moved = {false};
        waitUntil(() -> moved[0] |= runStartedService(ApiLogUploadService.class));
        ActivityApiLog after = Robolectric.buildActivity(ActivityApiLog.class).setup().get();
        waitUntil(() -> logRows(after, 1).contains("/v3/common_help"));
        assertFalse(logRows(after, 0).contains("/v3/common_help"));
    }

    @Test
    public void clickTraceGoesToTheLogService() throws Exception {
        ActivitySettings settings = openSettings();
        // the tracer is off in the code; a developer switches it on
        Field enabled = ClickTracer.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(settings.getActivityTracker(), true);
        View about = settings.findViewById(R.id.item_about);
        int[] at = new int[2];
        about.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        settings.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));

        Intent write = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            write = LogService.class.getName().equals(i.getComponent().getClassName()) ? i : write;
        }
        String trace = write.getStringExtra("com.brinevia.geekacademy.component.debug.extra.LOG_TEXT");
        assertTrue(trace, trace.startsWith("view_single_click|" + ActivitySettings.class.getName() + "|"));
        assertTrue(trace, trace.contains("ActionLayout"));
        Robolectric.buildIntentService(LogService.class, write).create().handleIntent();
    }

    @Test
    public void pluginListIsFetchedAndLoadingStopsAtTheDex() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getDir("external_apk", Context.MODE_PRIVATE),
                "PluginFragment_plugin.apk");
        // a download cut short earlier is replaced
        Files.write(apk.toPath(), "Place".getBytes(StandardCharsets.UTF_8));
        DynamicResourceManager.updateAll();
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("Placeholder plugin"));
        // a file not signed like the app gets no class loader
        assertNull(DynamicResourceManager.createClassLoader(apk.getPath()));
        // no dex can be loaded here, so nothing is applied and fragments come from the app itself
        assertEquals(null, DynamicLoader.getClassLoader("PluginFragment"));
        Fragment fragment = DynamicLoader.createFragment(PlaceholderFragment.class.getName(), new Bundle());
        assertTrue(fragment instanceof PlaceholderFragment);

        // a server that answers with a web page instead of the list: there is nothing to update
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = "<html>maintenance</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        try {
            Host.getInstance().switchHost(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + page.getAddress().getPort());
            DynamicResourceManager.updateAll();
        } finally {
            page.stop(0);
        }
    }

    @Test
    public void demoScreensOpenAndRun() throws Exception {
        LiveMenuActivity menu = Robolectric.buildActivity(LiveMenuActivity.class).setup().get();
        menu.findViewById(R.id.live_btn).performClick();
        PlayerDemoActivity live = next(menu, PlayerDemoActivity.class);
        waitUntil(() -> live.getSupportFragmentManager().findFragmentByTag(LiveVideoFragment.class.getCanonicalName()) != null);

        menu.findViewById(R.id.vod_btn).performClick();
        VodActivity vod = next(menu, VodActivity.class);
        waitUntil(() -> texts(vod).contains("YOUR_VOD_NUMBER"));

        VlcTestActivity vlc = Robolectric.buildActivity(VlcTestActivity.class).setup().get();
        vlc.findViewById(R.id.btn_play).performClick();
        assertTrue(ShadowToast.showedToast("测试视频不存在"));
        assertFalse(vlc.isFinishing());
    }

    /** The view of the API log's page (0 unsent, 1 sent). */
    /** The texts of every row of the log page's list, the rows scrolled off included. */
    private static String logRows(ActivityApiLog log, int page) {
        Fragment fragment = log.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.view_pager + ":" + page);
        assertNotNull(fragment);
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            rows.append(texts(row.itemView));
        }
        return rows.toString();
    }

    /** The host's part: runs the last service of the given class that the app started, if any. */
    private static boolean runStartedService(Class<? extends android.app.IntentService> type) {
        Intent started = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started = type.getName().equals(i.getComponent().getClassName()) ? i : started;
        }
        if (started != null) {
            Robolectric.buildIntentService(type, started).create().handleIntent();
        }
        return started != null;
    }
}
