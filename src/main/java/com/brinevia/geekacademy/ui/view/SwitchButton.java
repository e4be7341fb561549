/*
 * A CompoundButton drawn by hand. The constructor removes the platform button image and
 * background, so onDraw alone paints the track and thumb from isChecked. setChecked redraws after
 * every change, and the default size is 48 by 28 dp.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch drawn as a rounded track with a round thumb, left when off and right when on. As
 * ActivitySettings uses it, checked means off. A tap toggles it and reports the change to the
 * OnCheckedChangeListener, and redraws it.
 */
public class SwitchButton extends CompoundButton {

    private static final int TRACK_ON = Color.rgb(0x35, 0xb5, 0x58);
    private static final int TRACK_OFF = Color.rgb(0xdd, 0xdd, 0xdd);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setButtonDrawable(null);
        // Clearing the button drawable and the background leaves only what onDraw paints.
        setBackgroundDrawable(null);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The redraw keeps the thumb in step with changes made in code as well as with taps.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 48 by 28 dp unless the parent's spec limits it; at density 2 that is 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset is a fourteenth of the height, at least 1 px: a height of 56 px gives 4 px.
        float inset = Math.max(1, getHeight() / 14f);
        track.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Half the track height makes both ends full semicircles.
        float radius = track.height() / 2;
        // Checked draws the off look.
        boolean on = !isChecked();
        paint.setColor(on ? TRACK_ON : TRACK_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        // The thumb stays inset pixels inside the track: at a height of 56 the track is 48 high,
        // its radius 24 and the thumb radius 20.
        float thumbRadius = radius - inset;
        // The thumb centre sits one radius in from the track's right end when on, or from its left
        // end when off.
        float cx = on ? track.right - radius : track.left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, track.centerY(), thumbRadius, paint);
    }
}
