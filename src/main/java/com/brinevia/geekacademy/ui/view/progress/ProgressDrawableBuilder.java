/*
 * The builder holds a stroke width of 3 dp in px and a colour list; build() returns a drawable
 * that animates itself. start() posts run() through scheduleSelf every 16 ms, and run()
 * invalidates the drawable so draw computes the angle, sweep and colour from the time elapsed
 * since start. setVisible starts and stops the animation, so the hosting view only has to show or
 * hide the drawable. Frames are posted only while the drawable has a callback, such as the view
 * that shows it.
 */
package com.brinevia.geekacademy.ui.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Builds the indeterminate drawable of a ProgressBar: an arc that turns round the centre and
 * changes colour, one colour of the given list per turn.
 */
public class ProgressDrawableBuilder {

    private final float strokeWidth;
    /**
     * setColors ignores null and empty arrays, so at least one colour is always present, which the
     * modulo in draw needs.
     */
    private int[] colors = new int[]{0xff33b5e5};

    public ProgressDrawableBuilder(Context context) {
        // For example, at density 2 the stroke is 6 px wide.
        strokeWidth = 3 * context.getResources().getDisplayMetrics().density;
    }

    public ProgressDrawableBuilder setColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
        }
        return this;
    }

    public Drawable build() {
        // The array is passed on without a copy, so later writes to the caller's array change the
        // drawable's colours.
        return new ArcDrawable(colors, strokeWidth);
    }

    private static class ArcDrawable extends Drawable implements Animatable, Runnable {
        private static final long TURN_MILLIS = 1200L;
        private static final long FRAME_MILLIS = 16L;

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF arcBounds = new RectF();
        private final int[] colors;
        private final float strokeWidth;
        private long startTime;
        private boolean running;

        ArcDrawable(int[] colors, float strokeWidth) {
            this.colors = colors;
            this.strokeWidth = strokeWidth;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(strokeWidth);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // The stroke is centred on the path, so the square is shrunk by one stroke width to
            // keep it inside the bounds: 100 by 80 bounds with a 6 px stroke give a 74 px square
            // about the centre.
            float size = Math.min(bounds.width(), bounds.height()) - strokeWidth;
            arcBounds.set(bounds.exactCenterX() - size / 2, bounds.exactCenterY() - size / 2,
                    bounds.exactCenterX() + size / 2, bounds.exactCenterY() + size / 2);
        }

        @Override
        public void draw(Canvas canvas) {
            // When stopped, elapsed is 0, so the arc is drawn still, at its starting position, in
            // the first colour.
            long elapsed = running ? SystemClock.uptimeMillis() - startTime : 0;
            int turn = (int) (elapsed / TURN_MILLIS);
            // For example, elapsed 3000 ms gives turn 2 and fraction 0.5, so the colour is
            // colors[2 % length] and the arc starts at 90 degrees.
            float fraction = (elapsed % TURN_MILLIS) / (float) TURN_MILLIS;
            paint.setColor(colors[turn % colors.length]);
            // The arc grows during the first half of a turn and shrinks during the second.
            float sweep = 30 + 240 * (fraction < 0.5f ? fraction * 2 : (1 - fraction) * 2);
            // drawArc measures angles clockwise from three o'clock, so the offset of -90 starts
            // each turn at twelve o'clock.
            canvas.drawArc(arcBounds, 360 * fraction - 90, sweep, false, paint);
        }

        @Override
        public void start() {
            // The guard keeps a second start from resetting the start time or posting a second
            // frame loop.
            if (!running) {
                running = true;
                startTime = SystemClock.uptimeMillis();
                scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
            }
        }

        @Override
        public void stop() {
            running = false;
            unscheduleSelf(this);
        }

        @Override
        public boolean isRunning() {
            return running;
        }

        @Override
        public void run() {
            // The loop stops by itself once running is false; stop() also removes the frame
            // already posted.
            if (running) {
                invalidateSelf();
                scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
            }
        }

        @Override
        public boolean setVisible(boolean visible, boolean restart) {
            // The animation runs only while the drawable is visible.
            boolean changed = super.setVisible(visible, restart);
            if (visible) {
                start();
            } else {
                stop();
            }
            return changed;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the arc's pixels are painted, so whatever is behind the drawable shows through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
