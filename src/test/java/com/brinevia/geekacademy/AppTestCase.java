/*
 * Gives each Robolectric test a running replacement API server and helpers to drive the app
 * against it. startServer launches ApiServer on a free port with the data file from dataFile() and
 * points the app's Host at it before the test body runs; stopServer shuts it down afterwards. The
 * helpers do not block on threads: waitUntil advances the paused main looper in 100 ms steps and
 * sleeps briefly between steps, so the server and the app's worker threads can answer while the
 * main thread stays in the test. waitForNextActivity and logIn are built on waitUntil, and click
 * is built on find.
 */
package com.brinevia.geekacademy;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevia.geekacademy.model.core.Host;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.time.Instant;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.ApiServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Starts the replacement API server on a free port and points the app's host setting at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Set anew before every test; subclasses read its port and store, and may stop it early.
     */
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server choose a free port, and getPort then reports the port it really
        // bound, so parallel runs cannot collide.
        server = ApiServer.start(0, dataFile());
        // This must happen before any activity or command is built, or their requests go to the
        // host that was configured before.
        Host.getInstance().switchHost(GreekApplication.getInstance(), "http://127.0.0.1:" + server.getPort());
    }

    /** The server's data file; a test overrides it to start the server with a file of its own. */
    protected String dataFile() throws Exception {
        // The default fixture; a subclass that overrides dataFile() changes every answer the
        // server gives in that class's tests.
        return "stubs/server/data.json";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the activity starts another one (see waitUntil); that one's intent. */
    protected static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent, because a captured local variable
        // cannot be assigned.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the recorded queue, so the value has to be
        // stored in the same call that tests it for null.
        waitUntil(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Runs the main looper (its clock 100 ms a step) until the check holds, while the server and the
     * app's worker threads answer; fails after 30 s of real time.
     */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Instant, not System.currentTimeMillis(): the host answers the latter with its own clock
        Instant end = Instant.now().plusSeconds(30);
        // held keeps the last result of the check so the final assert reports the check itself and
        // not merely which condition ended the loop.
        boolean held;
        // The check runs before each step, so a check that already holds costs no looper time at
        // all.
        while (!(held = done.getAsBoolean()) && Instant.now().isBefore(end)) {
            // This advances the looper's own clock, so posted delays elapse without waiting that
            // long in real time.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The real sleep gives the server and worker threads time to run; with 20 ms sleeps
            // the 30 s deadline allows at most about 1500 steps, roughly 150 s of looper clock.
            Thread.sleep(20);
        }
        assertTrue("timed out", held);
    }

    /** The next start of the given service that the app asked for, passing over its other starts. */
    protected static Intent nextStartedService(Class<? extends Service> type) {
        // Each call removes one recorded service start, so starts of other services that this loop
        // passes over are gone for any later caller.
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // The match is on the component's class name; for example, a start of WorkerService is
            // skipped when PushService is asked for.
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        // Null once the recorded starts run out without a match.
        return null;
    }

    /** Logs in on the login screen's form, then drops the screens that the login opened. */
    protected static void logIn(String account, String password) throws InterruptedException {
        // setup() runs the activity through create, start and resume, so its views exist and can
        // be found.
        Activity login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        View form = login.findViewById(R.id.fl_login);
        ((EditText) form.findViewById(R.id.et_account)).setText(account);
        ((EditText) form.findViewById(R.id.et_pwd)).setText(password);
        form.findViewById(R.id.btn_login).performClick();
        // The wait only ends if the login screen finishes itself; a login that keeps the screen
        // open fails here after the 30 s deadline.
        waitUntil(login::isFinishing);
        // This drains every activity the login started, so a later waitForNextActivity sees only
        // screens opened after this point.
        while (Shadows.shadowOf(login).getNextStartedActivity() != null) {
            // the screens the login opened
        }
    }

    /** The shown text view with exactly this text, or null. */
    protected static View find(View view, String text) {
        // A GONE or INVISIBLE view hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The comparison is exact and case-sensitive, and the search is depth-first in child
        // order, so the first match in layout order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Putting the instanceof test in the loop condition ends the loop at once for a view that
        // has no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the shown text with exactly this text, or the first of its parents that takes clicks. */
    protected static void click(View root, String text) {
        View found = find(root, text);
        assertNotNull(text, found);
        // The search climbs until it finds a view that has a click listener; if none has one, it
        // stops at the topmost View and clicks that.
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    /** Runs the main looper for the given number of 100 ms steps. */
    protected static void idle(int times) {
        // Unlike waitUntil, this helper never sleeps, so only work already posted to the main
        // looper runs during these steps.
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    protected static String texts(Activity activity) {
        // The decor view covers the whole window, including the action bar and any dialog-free
        // content.
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the view's shown text views, one a line. */
    protected static String texts(View view) {
        // The text views are collected depth-first in child order, each text followed by a
        // newline, and empty texts still add a blank line; for example, a visible title "A" next
        // to a hidden "B" gives "A\n".
        StringBuilder out = new StringBuilder();
        // A view that is not visible contributes nothing, and neither do any of its children.
        if (view.getVisibility() == View.VISIBLE) {
            // EditText and Button extend TextView, so their text is included as well.
            if (view instanceof TextView) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }
}
