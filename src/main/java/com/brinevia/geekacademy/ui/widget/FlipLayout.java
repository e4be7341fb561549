/*
 * Swaps two child views with a two-stage rotation. setViewOrder fixes which view is shown. Each
 * flip turns the shown view edge-on, hides it, then turns the other view in from the opposite
 * edge, for 400 ms in all.
 */
package com.brinevia.geekacademy.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one of two child views at a time. flip() turns the shown view away around the vertical
 * axis and turns the other one in.
 */
public class FlipLayout extends FrameLayout {

    /**
     * Length of each of the two stages, so a full flip takes 400 ms.
     */
    private static final long HALF_FLIP_MILLIS = 200L;

    private View frontView;
    private View backView;

    public FlipLayout(Context context) {
        super(context);
    }

    public FlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param front the view shown now
     * @param back  the view shown after the next flip
     */
    public void setViewOrder(View front, View back) {
        frontView = front;
        backView = back;
        front.setVisibility(VISIBLE);
        front.setRotationY(0);
        back.setVisibility(GONE);
    }

    public void flip() {
        // Does nothing until setViewOrder has supplied both views.
        if (frontView == null || backView == null) {
            return;
        }
        final View out = frontView;
        final View in = backView;
        // The order is swapped at once rather than when the animation ends, so a second flip
        // during the first one works from the new order.
        frontView = in;
        backView = out;
        // Stops any half-finished rotation on either view before a new one starts.
        out.animate().cancel();
        in.animate().cancel();
        out.animate().rotationY(90).setDuration(HALF_FLIP_MILLIS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The animator keeps its listener for later animations on the same view, so it is
                // cleared here to stop this callback from firing again.
                out.animate().setListener(null);
                out.setVisibility(GONE);
                // Turns the hidden view back to face forward, so it is upright the next time it is
                // shown.
                out.setRotationY(0);
                // Starting at -90, edge-on from the other side, lets it turn to 0 in the same
                // direction the outgoing view turned from 0 to 90.
                in.setRotationY(-90);
                in.setVisibility(VISIBLE);
                in.animate().rotationY(0).setDuration(HALF_FLIP_MILLIS).setListener(null);
            }
        });
    }
}
