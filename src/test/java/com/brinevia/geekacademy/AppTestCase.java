package com.brinevia.geekacademy;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevia.geekacademy.model.core.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.time.Instant;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.ApiServer;

import static org.junit.Assert.assertTrue;

/**
 * Starts the replacement API server on a free port and points the app's host setting at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0, dataFile());
        Host.getInstance().switchHost(GreekApplication.getInstance(), "http://127.0.0.1:" + server.getPort());
    }

    /** The server's data file; a test overrides it to start the server with a file of its own. */
    protected String dataFile() throws Exception {
        return "stubs/server/data.json";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the activity starts another one (see waitUntil); that one's intent. */
    protected static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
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
        boolean held;
        while (!(held = done.getAsBoolean()) && Instant.now().isBefore(end)) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("timed out", held);
    }

    /** The next start of the given service that the app asked for, passing over its other starts. */
    protected static Intent nextStartedService(Class<? extends Service> type) {
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** Runs the main looper for the given number of 100 ms steps. */
    protected static void idle(int times) {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the view's shown text views, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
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
