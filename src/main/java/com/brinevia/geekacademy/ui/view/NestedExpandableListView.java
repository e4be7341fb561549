/*
 * ExpandableListView that, once setExpanded(true) is called, measures itself as tall as all its
 * rows need instead of the height its parent offers.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

public class NestedExpandableListView extends ExpandableListView {


    private boolean expanded = false;

    public NestedExpandableListView(Context context) {
        super(context);
    }

    public NestedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // MEASURED_SIZE_MASK is the largest size a measure spec can hold, so AT_MOST with it
            // lets the list grow to its full content height; when not expanded, the parent's spec
            // passes through unchanged.
            int expandSpec = MeasureSpec.makeMeasureSpec(
                    MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
