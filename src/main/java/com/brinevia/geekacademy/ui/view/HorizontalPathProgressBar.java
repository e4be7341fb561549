/*
 * Draws a horizontal progress bar as two stroked lines. A reached segment runs from the left edge
 * up to the progress fraction of the bar width, and an unreached segment covers the rest. A height
 * not fixed by the parent is derived from the thicker stroke plus vertical padding.
 * setmResultProgress builds an animator from 0 to a target, and startAnimation runs it only while
 * the bar is visible.
 */
package com.brinevia.geekacademy.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

public class HorizontalPathProgressBar extends ProgressBar {

    protected static final int DEFAULT_PROGRESS = 0;
    private static final int DEFAULT_REACHED_WIDTH = 5;
    private static final int DEFAULT_UNREACHED_WIDTH = 5;
    private static final int DEFAULT_REACHED_COLOR = Color.parseColor("#35b558");
    private static final int DEFAULT_UNREACHED_COLOR = Color.parseColor("#F1F1F1");

    protected Paint paint = new Paint();

    /**
     * Field initializers run after the ProgressBar constructor has returned, so getResources() is
     * available for the dp conversion; at density 2, 5 dp becomes 10 px.
     */
    protected int reachedWidth = dpToPx(DEFAULT_REACHED_WIDTH);

    protected int reachedColor = DEFAULT_REACHED_COLOR;

    protected int unreachedColor = DEFAULT_UNREACHED_COLOR;

    protected int unreachedWidth = dpToPx(DEFAULT_UNREACHED_WIDTH);


    /**
     * Drawable length in pixels, set in onSizeChanged to the width minus horizontal padding; it
     * stays 0 until the first size change.
     */
    protected int barWidth;

    private ValueAnimator animator;

    public HorizontalPathProgressBar(Context context) {
        this(context, null);
    }

    public HorizontalPathProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPathProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.setHorizontalScrollBarEnabled(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

    }


    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Unless the parent fixes the height, it is forced to padding plus the larger stroke, e.g.
        // 10 px strokes with 4 px padding top and bottom give 18 px.
        if (heightMode != MeasureSpec.EXACTLY) {
            int height = getPaddingTop() + getPaddingBottom() + Math.max(reachedWidth, unreachedWidth);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barWidth = w - getPaddingRight() - getPaddingLeft();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        //draw reach bar

        canvas.save();
        // Scales progress as a fraction of max to the bar, e.g. progress 30 of 100 on a 600 px bar
        // gives 180 px; the float multiply keeps the fraction from truncating to 0 first.
        int reached = (int) (getProgress() * 1.0f / getMax() * barWidth);

        paint.setColor(reachedColor);
        paint.setStrokeWidth(reachedWidth);
        canvas.drawLine(0, 0, reached, 0, paint);

        // When the reached segment covers the whole bar, the unreached line is skipped.
        boolean noNeedUnSchedule = reached >= barWidth;

        if (!noNeedUnSchedule) {

            paint.setColor(unreachedColor);
            paint.setStrokeWidth(unreachedWidth);

            canvas.drawLine(reached, 0, barWidth, 0, paint);
        }

        canvas.restore();

    }

    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void startAnimation() {
        // Does nothing until setmResultProgress has created an animator, or while the bar is not
        // visible, and never restarts an animator that is already running.
        if (getVisibility() != View.VISIBLE || animator == null) {
            return;
        }
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void setmResultProgress(int mResultProgress) {

        // Each call builds a new animator from 0 to the target that eases in and out over 3000 ms
        // and feeds every frame's value to setProgress.
        animator = ValueAnimator.ofInt(0, mResultProgress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int currValue = (Integer) animation.getAnimatedValue();
                setProgress(currValue);

            }
        });
        animator.setDuration(3000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        startAnimation();


    }

    /**
     * Colors are read in onDraw, so a new color appears on the next redraw.
     */
    public void setReachedColor(@ColorInt int reachedColor) {
        this.reachedColor = reachedColor;
    }

    public void setUnReachedBarColor(int color) {
        this.unreachedColor = color;
    }
}
