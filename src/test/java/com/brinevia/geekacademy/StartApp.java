/*
 * Drives a cold start of the app for inspection rather than for assertions. It builds the splash,
 * waits for the activity the splash starts, builds that activity with the same intent, gives it
 * three seconds of looper time to load, then prints the activity's class and its non-empty texts.
 * Native graphics mode lets decor.draw render real pixels into the bitmap, and the qualifiers fix
 * the screen size so the saved PNG has a fixed size.
 */
package com.brinevia.geekacademy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevia.geekacademy.ui.activity.ActivitySplash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start in its host: the replacement server on a free port, the host setting pointed at
 * it, the launcher activity started, and the screen it leads to printed and saved as
 * target/start.png. Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        // The splash starts from an empty intent, as a launcher start would.
        Activity splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Through waitUntil, this fails the test if the splash starts nothing within 30 s.
        Intent next = waitForNextActivity(splash);
        System.out.println("Splash sent on: " + next);
        Activity screen = splash;
        if (next != null) {
            // The target class is loaded by name, and it is built with the splash's own intent so
            // that its extras reach the new screen.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // That is 30 steps of 100 ms of looper time, with about 1.5 s of real time for the
            // server's answers to arrive.
            for (int i = 0; i < 30; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
        }
        View decor = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println("Texts:" + texts);

        // The bitmap takes the decor's size from the layout pass that setup ran under the
        // configured qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * This differs from AppTestCase.texts: empty texts are skipped and each entry is indented on
     * its own line, for the console print.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
