/*
 * Draws a fixed-size progress ring. setProgress clamps and stores the value, and onMeasure asks
 * for a 36 dp square. onDraw paints a grey full circle, then a green arc over it for the share
 * done, then the centred percentage text.
 */
package com.brinevia.geekacademy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top with the progress (0 to 100) and shows it as "N%" in the
 * middle.
 */
public class TextRingProgressView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    /**
     * Pixels per dp, used to convert the stroke width, text size and measured size.
     */
    private final float density;
    private int progress;

    public TextRingProgressView(Context context) {
        this(context, null);
    }

    public TextRingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * density);
        textPaint.setColor(Color.rgb(0x35, 0xb5, 0x58));
    }

    public void setProgress(int progress) {
        // Values outside 0 to 100 are clamped, so 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 this is 72 px. resolveSize lets an exact parent size, or a smaller at-most
        // limit, win over it.
        int size = (int) (36 * density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the oval by half the stroke so the stroke's outer edge stays inside the view. A 4
        // px stroke gives a 2 px inset.
        float half = ringPaint.getStrokeWidth() / 2;
        // The ring uses the smaller side, so in a non-square view it sits at the top left.
        float size = Math.min(getWidth(), getHeight());
        ringBounds.set(half, half, size - half, size - half);
        ringPaint.setColor(Color.rgb(0xe5, 0xe5, 0xe5));
        canvas.drawOval(ringBounds, ringPaint);
        ringPaint.setColor(Color.rgb(0x35, 0xb5, 0x58));
        // Starts at -90 degrees, the top, and sweeps clockwise. Progress 25 gives a 90-degree arc.
        canvas.drawArc(ringBounds, -90, 360f * progress / 100, false, ringPaint);
        // Ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down until the text's vertical middle lies on the ring's center.
        float baseline = ringBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", ringBounds.centerX(), baseline, textPaint);
    }
}
