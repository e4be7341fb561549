/*
 * Swipe-to-refresh container that hands a touch gesture to its children when the gesture is mostly
 * horizontal, so sideways swipes inside it are not taken as a pull to refresh.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class InterceptSwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

    private float lastX,lastY,totalDx,totalDy;
    public InterceptSwipeRefreshLayout(Context context) {
        super(context);
    }

    public InterceptSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts nested scrolling only on the vertical axis, only when enabled, and only while
        // isRefreshing() is false.
        return isEnabled() && !isRefreshing()  && (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float curX = ev.getX();
        float curY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                //每次滑动手指，用x轴增量累加x轴总增量
                totalDx += Math.abs(curX - lastX);
                //每次滑动手指，用y轴增量累加y轴总增量
                totalDy += Math.abs(curY - lastY);

                //将当前点作为上次线的一端
                lastX = curX;
                lastY = curY;
                //判断滑动角度
                if (totalDx > totalDy) {
                    // Compares totals since ACTION_DOWN, not the last step: moves of (10, 3) and
                    // (8, 4) give 18 against 7, so the layout does not intercept and the child
                    // keeps the gesture.
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // Each new gesture starts the totals at zero and records the touch point as the
                // reference for the first move.
                totalDy = 0;
                totalDx = 0;
                lastX = curX;
                lastY = curY;
                break;
            }

        }
        // Moves that are not mostly horizontal, and all other actions, fall through to the normal
        // refresh handling.
        return super.onInterceptTouchEvent(ev);
    }
}
