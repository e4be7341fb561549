/*
 * A ListView that lets its content over-scroll further than the platform default, by a fixed
 * distance scaled to screen density. Each constructor stores the context and then computes the
 * pixel limit. overScrollBy then reads that limit on every over-scroll.
 */
package com.brinevia.geekacademy.ui.view.ptrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;

public class BounceListView extends ListView {
    private Context context;

    public BounceListView(Context context) {
        super(context);
        this.context = context;
        initBounceDistance();
    }

    public BounceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBounceDistance();
    }

    public BounceListView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initBounceDistance();
    }

    private static final int bounceDistanceDp = 200;
    private int maxOverScrollPx;

    private void initBounceDistance() {
        // Converts 200 dp to pixels using the display density, truncating any fraction: density
        // 2.0 gives 400 px and 1.5 gives 300 px. The context must already be set, which is why
        // each constructor assigns it before calling this.
        maxOverScrollPx = (int) (bounceDistanceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Logs the vertical delta, the scroll range and the current scroll position on every
        // over-scroll call.
        JkLogger.log(Developer.TIANXI, Module.ACTIVITY, "deltaY:" + deltaY);
        JkLogger.log(Developer.TIANXI, Module.ACTIVITY, "scrollRangeY:" + scrollRangeY);
        JkLogger.log(Developer.TIANXI, Module.ACTIVITY, "scrollY:" + scrollY);
        // Only downward over-scroll (past the bottom) gets the extended bounce distance
        return scrollY < 0 ?
                super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent):
                super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollPx, isTouchEvent);
    }
}
