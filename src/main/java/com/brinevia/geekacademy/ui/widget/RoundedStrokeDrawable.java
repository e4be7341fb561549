/*
 * Draws the outline of a button shape with a stroke-only paint, using a path built to fit the
 * current bounds. cornerType picks an outline rounded on the left, square, or rounded on the
 * right. onBoundsChange rebuilds the path, so setCornerRadius and setStrokeWidth take effect only
 * on the next bounds change. createStateListDrawable pairs this outline with a filled copy shown
 * when checked or selected.
 */
package com.brinevia.geekacademy.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class RoundedStrokeDrawable extends Drawable {
    Paint paint;
    Path path;
    int cornerType;
    /**
     * Radius in pixels; the path uses twice it as the side of each arc's box.
     */
    int cornerRadius = 10;

    /**
     * Any other value leaves the path empty, so nothing is drawn.
     */
    public interface CornerType {
        int LEFT = 0;
        int SQUARE = 1;
        int RIGHT = 2;
    }

    /**
     * Returns a deep copy through the copy constructor instead of Object.clone.
     */
    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public RoundedStrokeDrawable(int cornerType) {
        super();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xffff0000); // Red
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        path = new Path();
        this.cornerType = cornerType;
    }

    /**
     * Copies the paint and path into new objects, so the copy can be restyled, as
     * createStateListDrawable does, without changing this one.
     */
    public RoundedStrokeDrawable(RoundedStrokeDrawable other) {
        paint = new Paint(other.paint);
        path = new Path(other.path);
        this.cornerType = other.cornerType;
        this.cornerRadius = other.cornerRadius;
    }


    public void setStrokeWidth(int lineWidth) {
        paint.setStrokeWidth(lineWidth);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }


    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updatePath();
    }

    /**
     * Rounded and horizontal edges are inset by the stroke width so the centered stroke stays
     * inside the bounds; the unrounded side runs to the edge.
     */
    private void updatePath() {
        if (path != null) {
            path.reset();

            int diameter = cornerRadius * 2;
            Rect bounds = getBounds();

            float lineWidth = paint.getStrokeWidth();

            // 根据圆角类型生成路径
            switch (cornerType) {
                case CornerType.LEFT:
                    // With radius 10, stroke 2 and bounds 100x40: the top-left arc sits in
                    // (2,2,20,20) from 180 to 270 degrees, the top runs to x 100 at y 2, the right
                    // side goes down to y 38, the bottom runs back to x 22, and the bottom-left
                    // arc in (2,18,20,38) turns from 90 to 180 before close.
                    path.arcTo(new RectF(lineWidth, lineWidth, diameter, diameter),
                            180, 90);
                    path.lineTo(bounds.width(), lineWidth);
                    path.lineTo(bounds.width(), bounds.height() - lineWidth);
                    path.lineTo(diameter + lineWidth, bounds.height() - lineWidth);
                    path.arcTo(
                            new RectF(lineWidth, bounds.height() - diameter - lineWidth,
                                    diameter, bounds.height() - lineWidth), 90, 90);
                    path.close();
                    break;
                case CornerType.SQUARE:
                    // Straight edges only: top and bottom inset by the stroke width, sides at x 0
                    // and the full width.
                    path.moveTo(0, lineWidth);
                    path.lineTo(bounds.width(), lineWidth);
                    path.lineTo(bounds.width(), bounds.height() - lineWidth);
                    path.lineTo(0, bounds.height() - lineWidth);
                    path.close();
                    break;
                case CornerType.RIGHT:
                    // Mirror of LEFT; the same 100x40 example gives a top-right arc box
                    // (78,2,98,22) and a bottom-right box (78,18,98,38), with close drawing the
                    // left side at x 0.
                    path.moveTo(0, lineWidth);
                    path.lineTo(bounds.width() - diameter - lineWidth, lineWidth);
                    path.arcTo(
                            new RectF(bounds.width() - diameter - lineWidth, lineWidth,
                                    bounds.width() - lineWidth, diameter + lineWidth), 270, 90);

                    path.lineTo(bounds.width() - lineWidth,
                            bounds.height() - diameter - lineWidth);
                    path.arcTo(
                            new RectF(bounds.width() - diameter - lineWidth,
                                    bounds.height() - diameter - lineWidth, bounds.width()
                                    - lineWidth, bounds.height() - lineWidth), 0, 90);

                    path.lineTo(0, bounds.height() - lineWidth);
                    path.close();
                    break;

            }
        }
    }

    protected RoundedStrokeDrawable copy() throws CloneNotSupportedException {
        return new RoundedStrokeDrawable(this);
    }

    // 生成StateListDrawable
    public StateListDrawable createStateListDrawable() {
        // The empty state set matches every state and StateListDrawable uses the first matching
        // entry, so it must be added last.
        StateListDrawable drawable = new StateListDrawable();

        try {
            RoundedStrokeDrawable drawableChecked = copy();
            // Filling the copy's path makes the checked or selected look a solid shape in the same
            // color.
            drawableChecked.paint.setStyle(Paint.Style.FILL_AND_STROKE);

            drawable.addState(new int[]{android.R.attr.state_checked}, drawableChecked);
            drawable.addState(new int[]{android.R.attr.state_selected}, drawableChecked);
            drawable.addState(new int[]{}, this);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return drawable;
    }
}
