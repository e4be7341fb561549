/*
 * Draws a tip bubble: a filled shape in the app's primary color made of a thin strip with a small
 * upward notch near the right edge, a body below it, and white text on top. The paints and path
 * are created in onMeasure and used in onDraw, so drawing depends on a measure pass having run.
 * The text comes from a TipsTextProvider that setTipsText creates, which must be called before the
 * first draw, because onDraw dereferences tipsTextProvider. Several overrides only print sizes,
 * bounds or touch positions to standard output.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brinevia.geekacademy.R;

/**
 * description：通知提示类
 */
public class BaseSlideTipsView extends View {

    Paint textPaint;
    Paint fillPaint;
    Path outlinePath;
    /**
     * Only the single-argument constructor sets this field.
     */
    Context context;
    int width;
    int height;
    float cornerRadius;
    int arrowOffset;
    TipsTextProvider tipsTextProvider;

    public BaseSlideTipsView(Context context) {
        super(context);
        this.context = context;
        System.out.println("BaseSlideTipsView");
    }

    public BaseSlideTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes as-is whatever the mode, so wrap_content fills the offered space,
        // and an UNSPECIFIED spec can give 0.
        width = View.MeasureSpec.getSize(widthMeasureSpec);
        height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Each measure pass replaces both paints and the path, so the outline is rebuilt from an
        // empty path after every measure.
        fillPaint = new Paint();
        textPaint = new Paint();
        outlinePath = new Path();
        System.out.println(width + "----" + height);
        setMeasuredDimension(width, height);
    }

    public void setTipsText(final String text) {
        tipsTextProvider = new TipsTextProvider() {
            @Override
            public String getText() {
                return text;
            }
        };
    }

    @Override
    protected void onDraw(Canvas canvas) {
        System.out.println("onDraw");
        textPaint.setAntiAlias(true);
        // Text size is a third of the view height; for example, a height of 90 gives 30 px text.
        textPaint.setTextSize(height / 3);
        textPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(getResources().getColor(R.color.colorPrimary_mx));
        // The notch sits 20 px tall with its base starting at seven eighths of the width. For a
        // width of 800: integer width/8 is 100, so the base starts at x 700, rises to an apex at
        // (720, 0) and returns to the strip at (740, 20).
        outlinePath.lineTo(0, 20);
        outlinePath.lineTo((float) (width - (width / 8)), 20);
        outlinePath.lineTo((float) (width - (width / 8) + 20), 0);
        outlinePath.lineTo((float) (width - (width / 8) + 40), 20);
        outlinePath.lineTo(width, 20);
        outlinePath.lineTo(0, 20);
        outlinePath.close();

        // The float addRoundRect overload exists only from API 21, so older devices get a
        // square-cornered rectangle from y 20 to the bottom. Newer ones get 5 px corners.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            outlinePath.addRoundRect(0, 20, width, height, 5, 5, Path.Direction.CW);
        } else {
            outlinePath.lineTo(0, 20);
            outlinePath.lineTo(width, 20);
            outlinePath.lineTo(width, height);
            outlinePath.lineTo(0, height);
            outlinePath.lineTo(0, 20);
        }
        canvas.drawPath(outlinePath, fillPaint);
        // Text starts at a sixth of the width, with its baseline at half the height plus the 20 px
        // strip. For 800 by 90 that is x 133 and y 65.
        canvas.drawText(
                tipsTextProvider.getText(), (float) (width / 6), (float) (height / 2) + 20, textPaint);
        super.onDraw(canvas);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        System.out.println(l + "--" + t + "--" + r + "--" + b);
        super.layout(l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        System.out.println(event.getX() + "----" + event.getY() + "=====" + event.getRawX());
        return super.onTouchEvent(event);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

    }

    interface TipsTextProvider {
        String getText();
    }
}
