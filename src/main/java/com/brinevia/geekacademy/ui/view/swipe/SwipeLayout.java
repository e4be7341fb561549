/*
 * Lets a row slide its top child left to uncover the views beneath it, driven by a ViewDragHelper.
 * Touches are intercepted only when a bottom view exists. A drag is clamped between zero and minus
 * the bottom view's width, and a release settles fully open or closed. open and close animate the
 * same way, with computeScroll driving each frame. The open flag changes when a move starts, not
 * when it ends.
 */
package com.brinevia.geekacademy.ui.view.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Row that can be swiped open to the left. The last child is the surface (the row content); the
 * children below it are the bottom view (the actions), uncovered as the surface moves left by up
 * to the bottom view's width. A {@link SwipeItem} keeps at most one row of a list open.
 */
public class SwipeLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private SwipeItem swipeItem;
    /**
     * True once an open has started, by drag or by open(); onLayout relies on it to keep the
     * surface shifted.
     */
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    /**
     * The view that covers the actions; the layout itself when it has no child.
     */
    public View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : this;
    }

    private View getBottomView() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 2) : null;
    }

    /**
     * With no bottom view this is 0, so the row cannot open.
     */
    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom != null ? bottom.getWidth() : 0;
    }

    void setSwipeItem(SwipeItem swipeItem) {
        this.swipeItem = swipeItem;
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        moveSurface(-getDragDistance());
        setOpen(true);
    }

    public void close() {
        moveSurface(0);
        setOpen(false);
    }

    private void moveSurface(int left) {
        View surface = getSurfaceView();
        if (surface == this) {
            return;
        }
        // smoothSlideViewTo only starts the settle; it returns true while more frames are needed,
        // and computeScroll then drives them.
        if (dragHelper.smoothSlideViewTo(surface, left, surface.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void setOpen(boolean open) {
        this.open = open;
        // Only opening is reported, so SwipeItem can close the row that was open before.
        if (open && swipeItem != null) {
            swipeItem.onOpened(this);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        if (open && surface != this) {
            // A layout pass puts the surface back at its resting place, so an open row is shifted
            // again; e.g. a 120 px bottom view and a surface at 0 give an offset of -120.
            surface.offsetLeftAndRight(-getDragDistance() - surface.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return getBottomView() != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getBottomView() == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getSurfaceView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the surface between open and closed; with a width of 120, a drag to -150 stays
            // at -120 and a drag to 30 stays at 0.
            return Math.max(-getDragDistance(), Math.min(0, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Opens when flung left, or when released past half of the bottom view.
            boolean shouldOpen = xvel < 0 || (xvel == 0 && -releasedChild.getLeft() > getDragDistance() / 2);
            // E.g. with a width of 120, a release at left -70 with no velocity opens, since 70 is
            // more than 60; any rightward fling closes.
            int left = shouldOpen ? -getDragDistance() : 0;
            if (dragHelper.settleCapturedViewAt(left, releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            }
            setOpen(shouldOpen);
        }
    }
}
