/*
 * Drives the course library screen through the app's real request path against the replacement
 * server. refreshConfig runs the splash so that ModelFacade maps actions to URLs on the local
 * port. The titles are then read from the rows with the list_title id. waitFor turns a check that
 * returns null into a waitUntil loop that yields the first non-null value. The three cases are a
 * normal list, an account deleted on the server that forces a logout, and a server stopped before
 * the screen loads.
 */
package com.brinevia.geekacademy.controller.commandV4;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinevia.geekacademy.AppTestCase;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.UserInfoData;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLib;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.ActivitySplash;
import com.brinevia.geekacademy.ui.service.WorkerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request pipeline (ApiProxyFactory -> FetchCommand -> NetworkClient) from the course library
 * screen against the replacement server: the answer parsed onto the screen, a 401 answer's forced
 * logout, and a server that is down.
 */
public class ApiPipelineTest extends AppTestCase {

    @Test
    public void courseLibShowsCoursesFromConfiguredUrl() throws Exception {
        refreshConfig();
        // Without this refresh, the course list would be requested from the host in the default
        // config.
        assertTrue(ModelFacade.getUrlData().getCourse_list_uri().startsWith("http://127.0.0.1:" + server.getPort()));

        Activity lib = Robolectric.buildActivity(ActivityCourseLib.class).setup().get();
        List<String> titles = waitForTitles(lib);

        // the rows on screen, newest first as the server sorts the list without a filter
        assertEquals(Arrays.asList("Python Scripting", "Android Networking with OkHttp"), titles.subList(0, 2));
    }

    @Test
    public void code401ForcesLogoutToLoginScreen() throws Exception {
        refreshConfig();
        UserInfoData data = new UserInfoData();
        data.setUid("1");
        data.setUname("alice");
        UserInfo user = new UserInfo();
        user.setData(data);
        // A stored user makes the app send calls that need a login.
        ModelFacade.getInstance().saveUserInfo(user);
        // the account is gone on the server: calls needing a login answer 401
        server.getStore().list("users").removeIf(u -> "1".equals(((JSONObject) u).getString("uid")));

        Activity lib = Robolectric.buildActivity(ActivityCourseLib.class).setup().get();
        // The list itself still loads, so the 401 comes only from the action that needs a login.
        assertFalse(waitForTitles(lib).isEmpty());
        // The icon's click sends the call that needs a login, which the server now answers with
        // 401.
        lib.findViewById(R.id.iv_icon).performClick();

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The force-logout start is recorded but not run, so the test polls for it and then runs
        // the service itself.
        Intent service = waitFor(() -> nextStartedService(WorkerService.class));
        assertNotNull(service);
        assertEquals(WorkerService.FORCE_LOGOUT_ACTION, service.getAction());

        // Only when the service runs is the stored user cleared and the login screen opened.
        Robolectric.buildService(WorkerService.class, service).create().startCommand(0, 1);
        Intent login = waitFor(app::getNextStartedActivity);
        assertNotNull(login);
        assertEquals(ActivityLogin.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(ModelFacade.getInstance().isLoggedIn());
    }

    @Test
    public void serverDownLeavesListEmptyAndEndsLoading() throws Exception {
        refreshConfig();
        // The server is stopped after the config refresh, so the configured URLs point at a port
        // where nothing answers.
        server.stop();

        Activity lib = Robolectric.buildActivity(ActivityCourseLib.class).setup().get();
        // A fixed 3 s of looper time is used instead of waitUntil, because the thing being checked
        // is something that never appears.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // the callback's onFinish ran: the loading tip is gone and no row was added
        assertNull(((FragmentActivity) lib).getSupportFragmentManager().findFragmentByTag("tip"));
        assertTrue(titles(lib).isEmpty());
    }

    /** Runs the splash, whose config refresh maps the actions to URLs on the server. */
    private static void refreshConfig() throws Exception {
        // Running the splash refreshes the config, and the assert fails if the splash starts no
        // next screen within 30 s.
        assertNotNull(waitForNextActivity(Robolectric.buildActivity(ActivitySplash.class).setup().get()));
    }

    private static List<String> waitForTitles(Activity activity) throws Exception {
        // While the list is empty the check returns null, so waitFor keeps stepping until at least
        // one row is shown.
        return waitFor(() -> titles(activity).isEmpty() ? null : titles(activity));
    }

    private static <T> T waitFor(Callable<T> check) throws Exception {
        Object[] value = new Object[1];
        // A checked exception from the check is rethrown unchecked, because BooleanSupplier cannot
        // throw one.
        waitUntil(() -> {
            try {
                return (value[0] = check.call()) != null;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        @SuppressWarnings("unchecked")
        T found = (T) value[0];
        return found;
    }

    private static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), titles);
        return titles;
    }

    private static void collect(View view, List<String> titles) {
        // Rows are matched by id whether or not they are visible, unlike the text helpers in
        // AppTestCase.
        if (view.getId() == R.id.list_title) {
            // A view with this id is assumed to be a TextView; any other type would throw here.
            titles.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }
}
