/*
 * The spinner keeps no animation state: each onDraw places the balls from the uptime clock. While
 * the view is visible and attached, onDraw then asks for the next frame about 16 ms later. The
 * measured size follows maxRadius, and the radii start at 5 and 2 dp.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading spinner: three balls turning around the centre, each growing and shrinking between the
 * minimum and maximum radius as it goes round. It animates only while shown and attached.
 */
public class BallRotationProgressBar extends View {

    private static final int BALL_COUNT = 3;
    /**
     * One full turn takes this long; the phase is the uptime modulo this value.
     */
    private static final long TURN_MILLIS = 1000L;
    private static final long FRAME_MILLIS = 16L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxRadius;
    private int minRadius;

    public BallRotationProgressBar(Context context) {
        this(context, null);
    }

    public BallRotationProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Radii are converted from dp to pixels: at density 2, maxRadius is 10 and minRadius is 4.
        maxRadius = Math.round(5 * density);
        minRadius = Math.round(2 * density);
        paint.setColor(Color.rgb(0x35, 0xb5, 0x58));
        paint.setStyle(Paint.Style.FILL);
    }

    public void setMaxRadius(int maxRadius) {
        this.maxRadius = maxRadius;
        // Only maxRadius affects the measured size, so only this setter requests a new layout.
        requestLayout();
        invalidate();
    }

    public void setMinRadius(int minRadius) {
        this.minRadius = minRadius;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Six max radii across plus horizontal padding, used for the height too; maxRadius 10 with
        // no padding gives a 60 px square.
        int size = maxRadius * 6 + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The orbit leaves room for a full ball at the edge: in a 60 by 60 view with maxRadius 10
        // it is 20 px. It is clamped to 0 for very small views.
        float orbit = Math.max(0, Math.min(getWidth(), getHeight()) / 2f - maxRadius);
        // An uptime of 12345 ms gives 345 / 1000, so a phase of 0.345.
        float phase = (SystemClock.uptimeMillis() % TURN_MILLIS) / (float) TURN_MILLIS;
        for (int i = 0; i < BALL_COUNT; i++) {
            // The balls sit a third of a turn apart, at phase offsets 0, 1/3 and 2/3 of a full
            // circle.
            double angle = 2 * Math.PI * (phase + i / (float) BALL_COUNT);
            // Maps the sine to 0..1: at angle π/2 the scale is 1, giving maxRadius, and at 3π/2 it
            // is 0, giving minRadius.
            float scale = (float) (0.5 + 0.5 * Math.sin(angle));
            float radius = minRadius + (maxRadius - minRadius) * scale;
            canvas.drawCircle(cx + (float) (orbit * Math.cos(angle)),
                    cy + (float) (orbit * Math.sin(angle)), radius, paint);
        }
        // Ends the frame loop while the view is hidden or detached; the next normal draw starts it
        // again.
        if (getVisibility() == VISIBLE && getWindowToken() != null) {
            postInvalidateDelayed(FRAME_MILLIS);
        }
    }
}
