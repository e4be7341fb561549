/*
 * Draws a stroked arc that grows from the top of the view to a full circle over two seconds after
 * startFill is called. The animator sets progress in degrees, asks for a redraw and reports the
 * fraction to an optional listener. onMeasure keeps the arc's square bounds centred inside the
 * view.
 */
package com.brinevia.geekacademy.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.UiThread;
import android.support.annotation.FloatRange;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.brinevia.geekacademy.R;

public class AutoFillProgressRing extends View {

    Paint paint;
    RectF bounds = new RectF();

    float radius;

    ValueAnimator animator;

    int progress;

    OnProgressUpdateListener progressListener;

    public AutoFillProgressRing(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoFillProgressRing);

        // Attribute 0 sets the ring colour, red by default, and attribute 1 sets the stroke width,
        // 5 px by default.
        int color = a.getColor(0, Color.RED);
        int thickness = a.getDimensionPixelSize(1, 5);

        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(thickness);
        paint.setStyle(Paint.Style.STROKE);
    }

    public AutoFillProgressRing(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The arc starts at -90 degrees, the top, and sweeps progress degrees clockwise; the
        // layout editor shows a fixed 270-degree ring instead.
        canvas.drawArc(bounds, -90, isInEditMode() ? 270 : progress, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int d = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // Uses integer halves. For a 101x80 view with stroke 5: d=80, radius=35, left=50-35=15,
        // right=85, top=5, bottom=75.
        radius = d / 2 - paint.getStrokeWidth();

        bounds.left = getMeasuredWidth() / 2 - radius;
        bounds.top = getMeasuredHeight() / 2 - radius;
        bounds.right = getMeasuredWidth() / 2 + radius;
        bounds.bottom = getMeasuredHeight() / 2 + radius;
    }

    public void startFill() {
        // A repeat call ends the running fill and reuses the same animator and listener, so the
        // fill restarts from 0 instead of stacking animations.
        if (animator != null) {
            animator.end();
            animator.setIntValues(0, 360);
        } else {
            animator = ValueAnimator.ofInt(0, 360);
            animator.setDuration(2000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (int) animation.getAnimatedValue();
                    postInvalidate();

                    if (progressListener != null) {
                        // Degrees become a fraction here, so 180 gives 0.5.
                        progressListener.onProgressUpdate(progress / 360f);
                    }
                }
            });
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        animator.start();
    }

    public void setOnProgressUpdateListener(OnProgressUpdateListener listener) {
        this.progressListener = listener;
    }

    public interface OnProgressUpdateListener {
        @UiThread
        void onProgressUpdate(@FloatRange(from = 0, to = 1) float progress);
    }
}
