/*
 * Checks that the splash screen resolves its theme's colorPrimary, opens home and finishes itself,
 * and in the meantime loads the URL config, whose base URI must point at the local test server's
 * port.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Intent;
import android.util.TypedValue;

import com.brinevia.geekacademy.AppTestCase;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.core.ModelFacade;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ActivitySplashTest extends AppTestCase {

    @Test
    public void splashRefreshesConfigThenOpensHome() throws Exception {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        TypedValue primary = new TypedValue();
        assertTrue(splash.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true));

        Intent next = waitForNextActivity(splash);
        assertNotNull(next);
        assertEquals(ActivityHomeV3.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The base URI comes from the config the splash refreshed, so it must name the test
        // server's port on 127.0.0.1.
        assertTrue(ModelFacade.getUrlData().getBase_uri().startsWith("http://127.0.0.1:" + server.getPort()));
    }
}
