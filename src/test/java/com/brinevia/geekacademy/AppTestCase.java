package com.brinevia.geekacademy;

import android.app.Activity;
import android.content.Intent;

import com.brinevia.geekacademy.model.core.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.ApiServer;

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

    /**
     * Runs the main looper (and its clock) until the activity starts another one, or 10 s pass.
     */
    protected static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return null;
    }
}
