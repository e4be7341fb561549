/*
 * Reports the default display's size in pixels as a (width, height) Pair. On API 17 and up it
 * reads the real metrics, which include areas taken by system decorations. Below that it calls
 * getRawWidth and getRawHeight through reflection. If that lookup or call fails for any reason, it
 * falls back to the resource DisplayMetrics.
 */
package com.brinevia.geekacademy.ui.view.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 *  显示辅助类
 */

public class DisplayUtils {
    public DisplayUtils() {
    }

    public static Pair<Integer, Integer> getScreenSize(Context context) {
        return Build.VERSION.SDK_INT >= 17?getRealScreenSize(context):getRawScreenSize(context);
    }

    private static Pair<Integer, Integer> getRawScreenSize(Context context) {
        try {
            WindowManager wm = (WindowManager)context.getSystemService("window");
            Display d = wm.getDefaultDisplay();
            // The methods are looked up by name at run time, so a missing method throws here and
            // is caught below.
            Method getRawWidth = Display.class.getMethod("getRawWidth", new Class[0]);
            Method getRawHeight = Display.class.getMethod("getRawHeight", new Class[0]);
            Integer w = (Integer)getRawWidth.invoke(d, new Object[0]);
            Integer h = (Integer)getRawHeight.invoke(d, new Object[0]);
            return new Pair(w, h);
        } catch (Exception e) {
            // These fallback values can leave out system decoration areas, so they may be smaller
            // than the raw size.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return new Pair(Integer.valueOf(dm.widthPixels), Integer.valueOf(dm.heightPixels));
        }
    }

    @TargetApi(17)
    private static Pair<Integer, Integer> getRealScreenSize(Context context) {
        WindowManager w = (WindowManager)context.getSystemService("window");
        Display d = w.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getRealMetrics(metrics);
        return new Pair(Integer.valueOf(metrics.widthPixels), Integer.valueOf(metrics.heightPixels));
    }
}
