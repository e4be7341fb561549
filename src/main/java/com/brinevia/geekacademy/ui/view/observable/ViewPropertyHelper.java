/*
 * Each method forwards directly to the matching View getter or setter with the value unchanged, so
 * its behaviour is exactly that of View. Translations are offsets in px from the laid-out
 * position; alpha runs from 0 to 1.
 */
package com.brinevia.geekacademy.ui.view.observable;

import android.view.View;

/**
 * Reads and sets the transformation properties of a view.
 */
public final class ViewPropertyHelper {

    private ViewPropertyHelper() {
    }

    public static float getTranslationY(View view) {
        return view.getTranslationY();
    }

    public static void setTranslationX(View view, float value) {
        view.setTranslationX(value);
    }

    public static void setTranslationY(View view, float value) {
        view.setTranslationY(value);
    }

    public static void setScaleX(View view, float value) {
        view.setScaleX(value);
    }

    public static void setScaleY(View view, float value) {
        view.setScaleY(value);
    }

    public static void setAlpha(View view, float value) {
        view.setAlpha(value);
    }

    /**
     * Pivot coordinates are in px from the view's own left and top edges, and scaling is done
     * about this point.
     */
    public static void setPivotX(View view, float value) {
        view.setPivotX(value);
    }

    public static void setPivotY(View view, float value) {
        view.setPivotY(value);
    }
}
