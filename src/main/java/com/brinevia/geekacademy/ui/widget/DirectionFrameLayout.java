/*
 * Detects horizontal swipes anywhere over the layout and reports their direction to a listener,
 * without consuming any touch event, so children still receive and handle every event.
 */
package com.brinevia.geekacademy.ui.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;

public class DirectionFrameLayout extends FrameLayout {

    private float downX;
    private float downY;

    /**
     * A quarter of the screen width. On a 1080 px wide screen, a swipe needs more than 270 px
     * sideways and less than 270 px of vertical drift.
     */
    private int slopThreshold = getContext().getResources().getDisplayMetrics().widthPixels / 4;
    private OnSwipeListener listener;

    public DirectionFrameLayout(Context context) {
        this(context, null);
    }

    public DirectionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Watching in dispatchTouchEvent sees the whole gesture even when a child consumes it.
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_UP:
                float upX = ev.getX();
                float upY = ev.getY();

                float x = upX - downX;
                float y = Math.abs(upY - downY);

                // Only ACTION_UP decides. A positive dx reports DIRECTION_RIGHT and a negative dx
                // reports DIRECTION_LEFT.
                if (Math.abs(x) > slopThreshold && y < slopThreshold) {
                    JkLogger.logEvent(Developer.CHAOBIN, Module.LOG, "slide");
                    int direction = x > 0 ? OnSwipeListener.DIRECTION_RIGHT : OnSwipeListener.DIRECTION_LEFT;

                    if (listener != null) {
                        listener.onSwipe(this, direction);
                    }
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    public interface OnSwipeListener {

        public static final int DIRECTION_LEFT = 1;
        public static final int DIRECTION_RIGHT = 2;

        public void onSwipe(DirectionFrameLayout view, int direction);
    }
}
