/*
 * Scroller that multiplies each duration passed to startScroll by a settable factor, defaulting to
 * 1.0, so callers can slow down or speed up scrolls.
 */
package com.brinevia.platform.view.autoscroll;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScaledScroller extends Scroller {
    private double durationScale;

    public DurationScaledScroller(Context context) {
        super(context);
        durationScale = 1.0d;
    }

    public DurationScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
        durationScale = 1.0d;
    }

    public void setDurationScale(double scale) {
        this.durationScale = scale;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is truncated to an int: a duration of 250 at scale 1.5 becomes 375, and 333
        // at 0.5 becomes 166.
        super.startScroll(startX, startY, dx, dy, (int) (((double) duration) * this.durationScale));
    }
}
