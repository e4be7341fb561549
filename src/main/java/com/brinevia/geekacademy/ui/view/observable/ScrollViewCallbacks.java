/*
 * Implemented by whoever follows an ObservableListView: onDownMotionEvent at each touch down,
 * onScrollChanged on every scroll, and onScrollStateChanged when the finger lifts or the touch is
 * cancelled.
 */
package com.brinevia.geekacademy.ui.view.observable;

/**
 * Scroll callbacks of an observable scrolling view.
 */
public interface ScrollViewCallbacks {

    /**
     * @param scrollY     how far the content is scrolled, in px
     * @param firstScroll true for the first move after a touch down
     * @param dragging    true while a finger moves the content
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onDownMotionEvent();

    /**
     * At the end of a touch: UP when the content was moved up (scrollY grew), DOWN when moved
     * down, STOP when it did not move.
     */
    void onScrollStateChanged(ScrollState scrollState);
}
