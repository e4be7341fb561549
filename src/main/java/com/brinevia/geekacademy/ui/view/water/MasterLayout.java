/*
 * Draws a download button as a ring whose lower part fills with color in proportion to a
 * percentage. The outer layout holds the state, and the inner WaterProgressView does the drawing.
 * setupprogress on the inner view can move the outer state to done, while showProgress and reset
 * change the state from outside.
 */
package com.brinevia.geekacademy.ui.view.water;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Download button of a lesson row: a circle that fills with water as the download goes on. It has
 * three states: idle (tap starts a download), downloading (tap cancels) and done (full).
 */
public class MasterLayout extends FrameLayout {

    public static final int STATE_IDLE = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_DONE = 3;

    /**
     * The circle; setupprogress(percent) sets its water level.
     */
    public final WaterProgressView progressBar;
    /**
     * One of STATE_IDLE, STATE_DOWNLOADING, STATE_DONE.
     */
    public int state = STATE_IDLE;

    public MasterLayout(Context context) {
        this(context, null);
    }

    public MasterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new WaterProgressView(context);
        addView(progressBar, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Switches to the downloading state.
     */
    public void showProgress() {
        // A finished download stays done.
        if (state != STATE_DONE) {
            state = STATE_DOWNLOADING;
        }
        progressBar.invalidate();
    }

    /**
     * Back to idle with an empty circle.
     */
    public void reset() {
        state = STATE_IDLE;
        // The state is set first; setupprogress(0) leaves it unchanged.
        progressBar.setupprogress(0);
    }

    public class WaterProgressView extends View {
        private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path clip = new Path();
        private final RectF bounds = new RectF();
        private int progress;

        WaterProgressView(Context context) {
            super(context);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
            circlePaint.setColor(Color.rgb(0x35, 0xb5, 0x58));
            waterPaint.setStyle(Paint.Style.FILL);
            waterPaint.setColor(Color.argb(0xaa, 0x35, 0xb5, 0x58));
        }

        /**
         * @param percent 0 to 100; 100 puts the button in the done state
         */
        public void setupprogress(int percent) {
            // Clamped, so 150 becomes 100 and -5 becomes 0; a lower value never moves the state
            // back out of done.
            progress = Math.max(0, Math.min(100, percent));
            if (progress >= 100) {
                state = STATE_DONE;
            }
            invalidate();
        }

        public int getProgress() {
            return progress;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Asks for 32 dp; resolveSize still honors an exact or smaller size from the parent.
            int size = (int) (32 * getResources().getDisplayMetrics().density);
            setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Inset by the stroke width so the outline is not cut off at the view's edges.
            float inset = circlePaint.getStrokeWidth();
            // A centered square keeps the oval a circle in a view that is not square.
            float size = Math.min(getWidth(), getHeight()) - 2 * inset;
            bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2,
                    (getWidth() + size) / 2, (getHeight() + size) / 2);
            // Nothing is filled at 0, leaving only the ring.
            if (progress > 0) {
                clip.reset();
                clip.addOval(bounds, Path.Direction.CW);
                int save = canvas.save();
                // Clipping to the circle gives the water rectangle round sides and bottom.
                canvas.clipPath(clip);
                float level = bounds.bottom - bounds.height() * progress / 100f;
                canvas.drawRect(bounds.left, level, bounds.right, bounds.bottom, waterPaint);
                // Restored before the outline, so the ring is drawn unclipped on top of the water.
                canvas.restoreToCount(save);
            }
            canvas.drawOval(bounds, circlePaint);
        }
    }
}
