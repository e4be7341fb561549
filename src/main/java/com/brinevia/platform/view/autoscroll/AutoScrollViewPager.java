/*
 * Runs a ViewPager forward on a timer. A main-thread Handler takes one kind of message, turns one
 * page and queues the next message interval ms later, until stopAutoScroll clears the flag and the
 * queue. A touch down pauses the loop, and lifting or cancelling the touch restarts it with a full
 * interval. Detaching drops the pending message but keeps the flag, so attaching again resumes the
 * loop. Timer turns run with the scroller scaled by autoScrollDurationFactor.
 */
package com.brinevia.platform.view.autoscroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

/**
 * ViewPager that turns to the next page every interval while auto scroll runs (back to the first
 * page after the last). The turn animation lasts the normal time multiplied by the auto scroll
 * duration factor. A touch pauses the timer until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int DEFAULT_INTERVAL = 1500;
    private static final int MSG_SCROLL = 0;

    private long interval = DEFAULT_INTERVAL;
    private double autoScrollDurationFactor = 1.0;
    private boolean autoScroll;
    private boolean pausedByTouch;
    private DurationScaledScroller scroller;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Because of the flag check, a message handled while auto scroll is off neither turns
            // a page nor queues another one.
            if (msg.what == MSG_SCROLL && autoScroll) {
                scrollOnce();
                sendScrollMessage(interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        installScroller();
    }

    /**
     * Replaces the pager's scroller by one whose durations can be scaled.
     */
    private void installScroller() {
        try {
            // Both fields are read by their private names. If either lookup fails, the exception
            // is printed, scroller stays null, and scrollOnce then turns pages without scaling.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            // The interpolator is read with get(null) because the field is static.
            scroller = new DurationScaledScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setAutoScrollDurationFactor(double factor) {
        this.autoScrollDurationFactor = factor;
    }

    public void startAutoScroll() {
        autoScroll = true;
        // The first turn comes a full interval after starting, not at once.
        sendScrollMessage(interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeMessages(MSG_SCROLL);
    }

    private void sendScrollMessage(long delay) {
        // Removing first keeps at most one scroll message queued, so calling startAutoScroll twice
        // does not double the rate.
        handler.removeMessages(MSG_SCROLL);
        handler.sendEmptyMessageDelayed(MSG_SCROLL, delay);
    }

    /**
     * Turns to the next page, or to the first after the last.
     */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With no adapter, zero pages or one page, there is nothing to turn to.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (scroller != null) {
            // The scale is set only around setCurrentItem and put back to 1.0 after it, so scrolls
            // started later see 1.0.
            scroller.setDurationScale(autoScrollDurationFactor);
        }
        // Example with 3 pages on page 2: next is 3, which is >= 3, so the pager jumps to page 0
        // without animation.
        if (next >= count) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
        if (scroller != null) {
            scroller.setDurationScale(1.0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Only a touch that interrupts running auto scroll sets pausedByTouch, so lifting a finger
        // never starts auto scroll that was off when the finger went down.
        if (action == MotionEvent.ACTION_DOWN && autoScroll) {
            pausedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
            pausedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(MSG_SCROLL);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            sendScrollMessage(interval);
        }
    }
}
