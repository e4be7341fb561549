/*
 * Draws one circle per page in a row centred in the view and fills the circle of the current page.
 * setViewPager registers the view as the pager's page change listener and as an observer of the
 * adapter the pager holds at that moment. Selections then move the filled dot, and adapter changes
 * reset the dot count. The adapter is read only in setViewPager, so a pager given a new adapter
 * later needs setViewPager again.
 */
package com.brinevia.platform.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, centred in the view; the dot of the current page is filled. It
 * follows the pages of a ViewPager given to setViewPager.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Three dp in pixels; it sets the dot size, the gap and the measured size alike.
     */
    private final float radius;
    private ViewPager viewPager;
    private int pageCount;
    private int currentPage;
    private PagerAdapter observedAdapter;

    /**
     * Keeps the dot count equal to the page count when the adapter changes.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (observedAdapter != null) {
                setPageCount(observedAdapter.getCount());
            }
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0x66FFFFFF);
    }

    public void setViewPager(ViewPager pager) {
        // The old listener and observer are removed first, so a previous pager or adapter no
        // longer moves this view.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
            observedAdapter = null;
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null) {
                observedAdapter = adapter;
                adapter.registerDataSetObserver(adapterObserver);
            }
            setPageCount(adapter != null ? adapter.getCount() : 0);
            setCurrentPage(pager.getCurrentItem());
        }
    }

    public void setPageCount(int count) {
        pageCount = Math.max(count, 0);
        // Keeps currentPage inside 0..pageCount-1 when pages disappear. For example, 5 pages on
        // page 4 shrinking to 3 moves it to 2, and with 0 pages it becomes 0.
        if (currentPage >= pageCount) {
            currentPage = Math.max(pageCount - 1, 0);
        }
        // requestLayout is needed because the measured width depends on the count.
        requestLayout();
        invalidate();
    }

    public int getPageCount() {
        return pageCount;
    }

    protected void setCurrentPage(int page) {
        if (page != currentPage) {
            currentPage = page;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is count dots of 2r, plus count-1 gaps of 2r, plus one pixel. With r = 6 and 4
        // pages that is 48 + 36 + 1 = 85, plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + pageCount * radius * 2
                + Math.max(pageCount - 1, 0) * radius * 2 + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 0) {
            return;
        }
        // Dots are 2 radii wide and 2 radii apart.
        float step = radius * 4;
        // total is the distance from the first dot centre to the last, and left is the first
        // centre, placed so that span is centred in the content area. In the 85-pixel example,
        // step 24 and total 72 give left 6.5 past the left padding.
        float total = step * (pageCount - 1);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < pageCount; i++) {
            canvas.drawCircle(left + i * step, cy, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
