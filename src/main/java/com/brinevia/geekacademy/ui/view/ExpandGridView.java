/*
 * A GridView that measures itself at the full height of all its rows, so it can sit inside a
 * scrolling parent without scrolling on its own.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 功能：按全部内容高度测量的GridView
 */

public class ExpandGridView extends GridView {

	public ExpandGridView(Context context){
		super(context);
	}

	public ExpandGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	 @Override 
	 protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
       // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
       // bits. AT_MOST with this very large size lets GridView take the height of its whole
       // content.
       int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
               MeasureSpec.AT_MOST);

		
		super.onMeasure(widthMeasureSpec, expandSpec);
	 } 
	
}
