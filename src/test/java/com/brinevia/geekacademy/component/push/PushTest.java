/*
 * Exercises the push features end to end. The open helper broadcasts JPush's notification-opened
 * intent, drains the main looper so the receiver runs, and returns the activity the receiver
 * started; the routing tests compare that intent's class, extras and flags. The socket test stores
 * a user, posts the refresh event, starts PushService from the recorded start, and waits for the
 * server's unread counts to reach the home badge. The backoff test reads the alarms PushService
 * schedules while it has no network, and the parser test feeds MessageParser raw socket strings.
 */
package com.brinevia.geekacademy.component.push;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.brinevia.geekacademy.AppTestCase;
import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.UserInfoData;
import com.brinevia.geekacademy.ui.service.PushService;
import com.brinevia.platform.push.AuthMessage;
import com.brinevia.platform.push.ConfigMessage;
import com.brinevia.platform.push.Message2;
import com.brinevia.platform.push.MessageParser;
import com.brinevia.platform.push.PushClient;
import com.brinevia.platform.push.PushMessage;
import com.brinevia.geekacademy.component.debug.ApiLogger;
import com.brinevia.geekacademy.controller.corev2.LocaleCache;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLib;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;
import com.brinevia.geekacademy.ui.activity.ActivityHomeV3;
import com.brinevia.geekacademy.ui.activity.ActivityKnowledgePath;
import com.brinevia.geekacademy.ui.activity.ActivityProPathDetail;
import com.brinevia.geekacademy.ui.activity.ActivitySeriesCourseDetail;
import com.brinevia.geekacademy.ui.activity.ActivityWeb;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;


import cn.jpush.android.api.JPushInterface;
import io.realm.Realm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestCase {

    /** J54: the application's onCreate leaves what the callers read at start-up. */
    @Test
    public void applicationStartsItsComponents() {
        Application app = RuntimeEnvironment.getApplication();
        // Both static accessors must hold the same object that Robolectric created as the
        // application.
        assertSame(app, GreekApplication.getInstance());
        assertSame(app, GreekApplication.context);
        assertNotNull(Realm.getDefaultInstance());
        assertNotNull(LocaleCache.getInstance());
        assertNotNull(ApiLogger.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
    }

    /** J7: a tapped JPush notification delivered to MyReceiver opens its target screen. */
    @Test
    public void openedNotificationStartsItsScreen() {
        // A type-2 extra carries the course id, which arrives as the cid extra together with the
        // push marker.
        Intent next = open("{\"type\":2,\"id\":\"103\",\"title\":\"OkHttp\"}");
        assertEquals(ActivityDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("cid"));
        assertTrue(next.getBooleanExtra(PushManager.KEY_PUSH, false));

        next = open("{\"type\":0}");
        assertEquals(ActivityHomeV3.class.getName(), next.getComponent().getClassName());
        // Type 0 is built into a real home screen to check that it keeps running with the push
        // marker instead of finishing.
        ActivityController<ActivityHomeV3> home = Robolectric.buildActivity(ActivityHomeV3.class, next).setup();
        assertTrue(home.get().getIntent().getBooleanExtra(PushManager.KEY_PUSH, false));
        assertFalse(home.get().isFinishing());
        home.destroy();
    }

    /** PushManager.route: each type to its screen; other types and unreadable extras open home. */
    @Test
    public void routeTypesPickTheScreen() {
        // Array index type - 1 maps each type to its screen: type 1 goes to ActivityKnowledgePath,
        // and so on up to type 6, which goes to ActivityWeb.
        Class<?>[] screens = {ActivityKnowledgePath.class, ActivityDetail.class, ActivityCourseLib.class,
                ActivityProPathDetail.class, ActivitySeriesCourseDetail.class, ActivityWeb.class};
        for (int type = 1; type <= screens.length; type++) {
            // One extra carries an id, a slug and a url, so each screen finds whichever value it
            // reads.
            Intent next = open("{\"type\":" + type + ",\"id\":\"7\",\"slug\":\"android\",\"url\":\"http://127.0.0.1/a\"}");
            assertEquals("type " + type, screens[type - 1].getName(), next.getComponent().getClassName());
            // Every routed start must carry FLAG_ACTIVITY_NEW_TASK, because the receiver starts
            // the screen from outside an activity.
            assertTrue("type " + type, (next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        // A string that is not JSON falls back to home and still carries the push marker.
        Intent next = open("not json");
        assertEquals(ActivityHomeV3.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(PushManager.KEY_PUSH, false));
    }

    /** J8: after login the push service connects to the server's socket; pushed unread counts show on the user tab. */
    @Test
    public void socketPushRaisesTheUnreadBadge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The home screen is built before the user is stored, so the badge starts out GONE.
        ActivityController<ActivityHomeV3> controller = Robolectric.buildActivity(ActivityHomeV3.class).setup();
        ActivityHomeV3 home = controller.get();
        TextView badge = (TextView) home.findViewById(R.id.home_user_badge);
        assertEquals(View.GONE, badge.getVisibility());

        // the login's last steps: the user is stored, then the refresh event goes out
        UserInfo alice = new UserInfo();
        // A uid is set because the service, the server's notifyUnread and the pushed counts are
        // all keyed by user id "1".
        alice.setData(new UserInfoData());
        alice.getData().setUid("1");
        alice.getData().setUname("alice");
        ModelFacade.getInstance().saveUserInfo(alice);
        // The refresh event is what requests the PushService start that the next line picks from
        // the recorded service starts.
        AppUtils.postRefreshEvent();
        Intent start = nextStartedService(PushService.class);
        assertNotNull(start);
        // Robolectric only records service starts, so the test builds the service from the
        // recorded intent; startCommand passes flags 0 and startId 1.
        ServiceController<PushService> service = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
        try {
            // The first count arrives over the socket after the service logs in, and it reaches
            // the badge through the main looper that waitUntil runs.
            waitUntil(() -> "2".contentEquals(badge.getText()));
            JSONObject msg = new JSONObject();
            msg.put("msg_id", "9");
            msg.put("receiver_id", "1");
            msg.put("is_read", "0");
            msg.put("is_delete", "0");
            // The add holds the store's monitor, so it cannot interleave with server code that
            // locks the same store.
            synchronized (server.getStore()) {
                server.getStore().add("messages", msg);
            }
            // The new unread message raises the pushed count by one, from 2 to 3.
            server.notifyUnread("1");
            waitUntil(() -> "3".contentEquals(badge.getText()));
            assertEquals(View.VISIBLE, badge.getVisibility());
        } finally {
            // The teardown runs even after a failed assertion, so no socket, service or stored
            // login is left running for the rest of the process.
            service.destroy();
            controller.destroy();
            PushClient.getInstance().disconnect();
            ModelFacade.getInstance().saveUserInfo(null);
        }
    }

    /** PushService: a start without network schedules a reconnect, 2 min at first, longer each time, 3 h at most. */
    @Test
    public void offlineStartBacksOff() {
        Application app = RuntimeEnvironment.getApplication();
        // With no active network, every start of the service takes the reconnect path instead of
        // connecting.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UserInfo alice = new UserInfo();
        alice.setData(new UserInfoData());
        alice.getData().setUid("1");
        ModelFacade.getInstance().saveUserInfo(alice);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        try {
            long[] delays = new long[3];
            // Each retry count is preset before a start; the expected delays further down are 2
            // min for 0, 3 min for 1, and the 3 h cap for 8.
            int[] counts = {0, 1, 8};
            for (int i = 0; i < counts.length; i++) {
                ModelFacade.getInstance().put("key_socket_retry_count", counts[i]);
                // A fresh service is created each time, so the only thing carried from one start
                // to the next is the stored retry count.
                Robolectric.buildService(PushService.class, new Intent()).create().startCommand(0, 1);
                // The delay is the trigger time minus the current elapsed time; no looper step
                // runs in between, so the difference is exact.
                delays[i] = alarms.getNextScheduledAlarm().getTriggerAtMs() - SystemClock.elapsedRealtime();
                // Every start without network raises the stored retry count by one.
                assertEquals(counts[i] + 1, ModelFacade.getInstance().getInt("key_socket_retry_count"));
            }
            assertArrayEquals(new long[]{120_000, 180_000, 3 * 3600_000}, delays);
        } finally {
            ModelFacade.getInstance().saveUserInfo(null);
        }
    }

    /** MessageParser: the socket's JSON types become their messages; other text is no message. */
    @Test
    public void parserReadsSocketMessages() {
        // A connect message needs a login and carries the socket's intervals; here the heartbeat
        // interval is 150.
        Message2 connect = MessageParser.parse("{\"type\":\"connect\",\"data\":{\"heartbeat_interval\":150,\"socket_interval\":60}}");
        assertTrue(MessageParser.needsLogin(connect));
        assertEquals(150, ((ConfigMessage) connect).getPayload().getHeartbeatInterval());
        // The type "AUTH" is given in capitals and still parses to an AuthMessage.
        Message2 auth = MessageParser.parse("{\"type\":\"AUTH\",\"data\":{\"result\":\"error\"}}");
        assertEquals("error", ((AuthMessage) auth).getData().getResult());
        Message2 notify = MessageParser.parse("{\"type\":\"notify\",\"data\":{\"unread\":\"4\"}}");
        assertFalse(MessageParser.needsLogin(notify));
        assertEquals("4", ((PushMessage) notify).getPayload().getUnread());
        // Non-JSON text such as "pong" and JSON with an unknown type both parse to null.
        assertNull(MessageParser.parse("pong"));
        assertNull(MessageParser.parse("{\"type\":\"other\"}"));
    }

    /** Broadcasts the JPush "notification opened" intent with the extras and returns the activity it started. */
    private static Intent open(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // Setting the package limits delivery to this app's receivers.
        intent.setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(intent);
        // The broadcast is delivered through the main looper, so it must be drained before
        // MyReceiver has run.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The extra is used as the failure message, so a miss names the payload that opened
        // nothing.
        assertNotNull(extra, next);
        return next;
    }
}
