/*
 * Draws text with a colored outline by painting it twice through centered StaticLayouts: first
 * with a stroke paint whose width and color come from the shadow radius and color, then with a
 * fill paint in the text color. Each setter that changes size, color, shadow or typeface passes
 * the value to TextView first, then rebuilds both paints. Measuring uses the stroke paint and pads
 * the size by twice the shadow radius plus one pixel.
 */
package com.brinevia.geekacademy.ui.view.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("DrawAllocation")
public class OutlineTextView extends TextView {

	/**
	 * Plain copy of the last string passed to setText(String); measureWidth sizes the view from
	 * it, while drawing and line counting use getText().
	 */
	private String text = "";
	private TextPaint fillPaint, strokePaint;
	/**
	 * Set by measureHeight from the stroke paint; it is negative for normal fonts, so its negation
	 * is the distance above the baseline.
	 */
	private int ascent = 0;
	private int shadowColor;
	private float shadowRadius;
	private float lineSpacingMultiplier = 1.0f;
	private float lineSpacingExtra = 0.0f;
	private boolean includePad = true;
	private int textColor;

	public OutlineTextView(Context context) {
		super(context);
		initPaints();
	}

	public OutlineTextView(Context context, AttributeSet set) {
		super(context, set);
		initPaints();
	}

	public OutlineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	/**
	 * Recreates both paints from the current TextView size and typeface plus the cached colors and
	 * radius, so it must run after each of those is updated; in the constructors those cached
	 * values are still zero.
	 */
	private void initPaints() {
		fillPaint = new TextPaint();
		fillPaint.setAntiAlias(true);
		fillPaint.setTextSize(getTextSize());
		fillPaint.setColor(textColor);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setTypeface(getTypeface());

		strokePaint = new TextPaint();
		strokePaint.setAntiAlias(true);
		strokePaint.setTextSize(getTextSize());
		strokePaint.setColor(shadowColor);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setTypeface(getTypeface());
		// The outline thickness is the shadow radius itself, so a radius of 3 gives a 3 px stroke
		// centered on each glyph edge.
		strokePaint.setStrokeWidth(shadowRadius);
	}

	public void setText(String text) {
		super.setText(text);

		this.text = text.toString();
		requestLayout();
		invalidate();
	}

	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);

		requestLayout();
		invalidate();
		// Rebuilt after super so getTextSize() already returns the new size in pixels.
		initPaints();
	}

	@Override
	public void setTextColor(int color) {
		super.setTextColor(color);

		textColor = color;
		invalidate();
		initPaints();
	}

	@Override
	public void setShadowLayer(float radius, float dx, float dy, int color) {
		super.setShadowLayer(radius, dx, dy, color);

		// The radius and color become the outline stroke width and color; dx and dy are only
		// passed on to TextView.
		shadowRadius = radius;
		shadowColor = color;
		requestLayout();
		invalidate();
		initPaints();
	}

	@Override
	public void setTypeface(Typeface tf, int style) {
		super.setTypeface(tf, style);

		requestLayout();
		invalidate();
		initPaints();
	}

	@Override
	public void setTypeface(Typeface tf) {
		super.setTypeface(tf);

		requestLayout();
		invalidate();
		initPaints();
	}

	/**
	 * Both layouts wrap to the current view width and center each line. The fill pass is drawn
	 * over the stroke, so only the part of the stroke outside the glyphs stays visible.
	 */
	protected void onDraw(Canvas canvas) {

		// outline first, then the fill on top of it
		StaticLayout staticLayout = new StaticLayout(getText(), strokePaint,
				getWidth(), Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier,
				lineSpacingExtra, includePad);
		staticLayout.draw(canvas);

		staticLayout = new StaticLayout(getText(), fillPaint, getWidth(),
				Layout.Alignment.ALIGN_CENTER, lineSpacingMultiplier,
				lineSpacingExtra, includePad);
		staticLayout.draw(canvas);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Built with the stroke paint at the measured width, only to count wrapped lines for the
		// height.
		StaticLayout staticLayout = new StaticLayout(getText(), strokePaint,
				measureWidth(widthMeasureSpec), Layout.Alignment.ALIGN_CENTER,
				lineSpacingMultiplier, lineSpacingExtra, includePad);

		// Room for the outline on both sides: a radius of 2.5 gives (int)(5 + 1) = 6 px, added to
		// the width and, unless the height is exact, to the height.
		int padding = (int) (shadowRadius * 2 + 1);
		int measuredWidth = measureWidth(widthMeasureSpec) + padding;
		int measuredHeight = measureHeight(heightMeasureSpec);
		// An exact height is used as given, without padding or line count.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			setMeasuredDimension(measuredWidth, measuredHeight);
			return;
		}
		// Otherwise each wrapped line gets one measured line height: three lines of 20 px with 6
		// px padding give 66 px.
		setMeasuredDimension(measuredWidth, staticLayout.getLineCount()
				* measuredHeight + padding);
	}

	/**
	 * Under EXACTLY it returns the spec size. Otherwise it returns the single-line text width in
	 * the stroke paint plus left and right padding, capped at the spec size under AT_MOST.
	 */
	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			result = (int) strokePaint.measureText(text) + getPaddingLeft()
					+ getPaddingRight();
			if (specMode == MeasureSpec.AT_MOST) {
				// Respect AT_MOST value if that was what is called for by
				// measureSpec
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	/**
	 * Height of one line is descent minus ascent plus top and bottom padding, or the spec size
	 * when exact; AT_MOST caps it.
	 */
	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		ascent = (int) strokePaint.ascent();

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			result = (int) (-ascent + strokePaint.descent()) + getPaddingTop()
					+ getPaddingBottom();
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

}
