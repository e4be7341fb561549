/*
 * A RelativeLayout that logs each touch event at its three touch entry points, dispatch, intercept
 * and onTouchEvent, through JkLogger under the video module. Each override then returns the
 * RelativeLayout result unchanged, so touch handling works as usual. Its only constructor is the
 * two-argument one that layout inflation calls.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;

public class DebugRelativeLayout extends RelativeLayout {
    public DebugRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        JkLogger.debug(Developer.TIANXI, Module.VIDEO, "DebugRelativeLayout dispatchTouchEvent" + ev);
        // The log line is written before delegation, so events that end up consumed by children
        // are recorded here too.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        JkLogger.debug(Developer.TIANXI, Module.VIDEO, "DebugRelativeLayout onTouchEvent" + event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        JkLogger.debug(Developer.TIANXI, Module.VIDEO, "DebugRelativeLayout onInterceptTouchEvent" + ev);
        // The parent's intercept decision is passed through unchanged, so logging never changes
        // which view receives the gesture.
        return super.onInterceptTouchEvent(ev);
    }
}
