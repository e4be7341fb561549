/*
 * Returns view.animate() unchanged, giving callers a single static entry point for a view's
 * property animator.
 */
package com.brinevia.geekacademy.ui.view.observable;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Gives the property animator of a view.
 */
public final class ViewAnimatorHelper {

    private ViewAnimatorHelper() {
    }

    public static ViewPropertyAnimator animate(View view) {
        return view.animate();
    }
}
