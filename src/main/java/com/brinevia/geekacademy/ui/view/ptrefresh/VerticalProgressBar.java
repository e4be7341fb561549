/*
 * A ProgressBar fixed at a narrow, tall size whose horizontal drawing is turned upright. The base
 * class lays out its drawables with width and height swapped, and onDraw rotates and shifts the
 * canvas first.
 */
package com.brinevia.geekacademy.ui.view.ptrefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

public class VerticalProgressBar extends ProgressBar 
{
	
	public VerticalProgressBar(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	public VerticalProgressBar(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	public VerticalProgressBar(Context context) 
	{
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		
		// Measure specs are ignored. Above density 1.5 the bar is 5 by 33 dp, otherwise 5 by 30
		// dp; at density 2.0 that is 10 by 66 px.
		if(getResources().getDisplayMetrics().density > 1.5)
		{
			setMeasuredDimension(
			(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, getResources().getDisplayMetrics()), 
			(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33.0F, getResources().getDisplayMetrics())); 
		}else{
			setMeasuredDimension(
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, getResources().getDisplayMetrics()), 
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, getResources().getDisplayMetrics())); 
		}

	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		// Lay out the drawables for the rotated canvas: width and height swap places.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) 
	{
	
	// After this rotation and the shift below, a point drawn at x along the bar lands at height
	// minus x, so progress fills from the bottom edge.
	canvas.rotate(-90);	
		
	canvas.translate(-getHeight(), 0); // 旋转后平移回可见区域

	super.onDraw(canvas);
	
}
	
}
